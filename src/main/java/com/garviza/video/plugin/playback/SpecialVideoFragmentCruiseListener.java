package com.garviza.video.plugin.playback;

import android.view.View;

import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.zendanor.video.dialog.TipDialog;

class SpecialVideoFragmentCruiseListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment fragment;

    SpecialVideoFragmentCruiseListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        // OK opens the timing cruise settings for the static SpecialVideoFragment.deviceId. Other
        // buttons only dismiss the dialog.
        if (buttonType == TipDialog.ButtonType.OK) {
            TimingCruiseActivity.start(fragment.getActivity(), SpecialVideoFragment.deviceId);
        }
        dialog.dismiss();
    }
}
