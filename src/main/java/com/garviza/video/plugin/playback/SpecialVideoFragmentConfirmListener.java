/*
 * Button handler for a fragment confirmation dialog: OK runs the fragment's confirm action. Every
 * button, OK included, dismisses the dialog after any action.
 */
package com.garviza.video.plugin.playback;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class SpecialVideoFragmentConfirmListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragmentConfirmListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            fragment.confirmDialogAction();
        }
        dialog.dismiss();
    }
}
