package com.garviza.video.plugin.playback;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

/**
 * OK on the warning that the same-screen page breaks the recording goes on to that page; any button
 * closes the warning.
 */
class MultiScreenRecordTipListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    MultiScreenRecordTipListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            fragment.doClickMultiScreen();
        }
        dialog.dismiss();
    }
}
