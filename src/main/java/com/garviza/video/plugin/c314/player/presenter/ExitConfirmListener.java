package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class ExitConfirmListener implements TipDialog.OnButtonClickListener{
    final PlayerPresenter presenter;

    ExitConfirmListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(TipDialog tipDialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            presenter.handleDialogConfirm();
        }
        // Dismissal sits outside the OK check, so cancel also closes the dialog.
        tipDialog.dismiss();
    }
}
