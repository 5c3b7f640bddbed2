/*
 * On OK in the SD-card pause dialog, asks the presenter to resume SD-card play with its stored
 * sdCardRecord, then dismisses the dialog for any button.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class SdCardPauseConfirmListener implements TipDialog.OnButtonClickListener {
    final PlayerPresenter presenter;

    SdCardPauseConfirmListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(TipDialog tipDialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            // sdCardRecord is read when the button is clicked, not captured at construction.
            presenter.resumeSdCardPlay(presenter.sdCardRecord);
        }

        tipDialog.dismiss();
    }
}
