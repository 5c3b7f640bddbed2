/*
 * Handles the SD-card retry dialog: OK calls retrySdCardPlay with the presenter's sdCardPlayTime,
 * and the dialog closes whichever button is chosen.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class SdCardRetryConfirmListener implements TipDialog.OnButtonClickListener{
    final PlayerPresenter presenter;

    SdCardRetryConfirmListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(TipDialog tipDialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            // The play time comes from the presenter at click time, not from when the listener was
            // made.
            presenter.retrySdCardPlay(presenter.sdCardPlayTime);
        }
        tipDialog.dismiss();
    }
}
