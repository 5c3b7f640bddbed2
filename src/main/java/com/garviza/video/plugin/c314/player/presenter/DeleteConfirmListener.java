/*
 * Confirms device deletion: OK asks the host view to delete the presenter's device, and every
 * button then closes the dialog.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class DeleteConfirmListener implements TipDialog.OnButtonClickListener {
    final PlayerPresenter presenter;

    DeleteConfirmListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(TipDialog tipDialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            // deviceId is read when the button is clicked, not when the listener is built.
            presenter.hostView.deleteDevice(presenter.deviceId);
        }

        tipDialog.dismiss();
    }
}
