/*
 * Button handler for a fragment dialog: OK opens the order detail. Every button, OK included,
 * dismisses the dialog once any action has been started.
 */
package com.garviza.video.plugin.playback;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class SpecialVideoFragment2ConfirmListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragment2ConfirmListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            fragment.openOrderDetail();
        }
        dialog.dismiss();
    }
}
