/*
 * Handles the SD-card playback confirmation dialog: OK retries SD-card play from the presenter's
 * stored sdCardPlayTime, and every button closes the dialog.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class SdCardConfirmListener implements TipDialog.OnButtonClickListener {
    final PlayerPresenter presenter;

    SdCardConfirmListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(TipDialog tipDialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            // sdCardPlayTime is read at click time, so the latest stored position is used.
            presenter.retrySdCardPlay(presenter.sdCardPlayTime);
        }

        tipDialog.dismiss();
    }
}
