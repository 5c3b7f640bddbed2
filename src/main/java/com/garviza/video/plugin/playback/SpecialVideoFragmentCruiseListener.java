package com.garviza.video.plugin.playback;

import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.zendanor.video.dialog.TipDialog;

class SpecialVideoFragmentCruiseListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragmentCruiseListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        // OK opens the timing cruise settings for the application's current device. Other
        // buttons only dismiss the dialog.
        if (buttonType == TipDialog.ButtonType.OK) {
            TimingCruiseActivity.start(fragment.getActivity(), VelravikApplication.getInstance().deviceId);
        }
        dialog.dismiss();
    }
}
