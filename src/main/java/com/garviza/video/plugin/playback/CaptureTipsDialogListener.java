package com.garviza.video.plugin.playback;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.preference.PreferenceHelper;

/**
 * Once the capture tips are acknowledged, capture and record act on the next tap.
 */
class CaptureTipsDialogListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    CaptureTipsDialogListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        PreferenceHelper.getInstance(dialog.getContext()).putInt("capture_record_tips", 1);
        dialog.dismiss();
    }
}
