/*
 * Handles the SD-card resume dialog: OK resumes SD-card play through the presenter using its
 * current sdCardRecord, and the dialog is dismissed for every button.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class SdCardResumeConfirmListener implements TipDialog.OnButtonClickListener{
    final PlayerPresenter presenter;

    SdCardResumeConfirmListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(TipDialog tipDialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            // The record is taken from the presenter when the click happens, so it reflects the
            // value stored then.
            presenter.resumeSdCardPlay(presenter.sdCardRecord);
        }

        tipDialog.dismiss();
    }
}
