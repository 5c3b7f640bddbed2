/*
 * Answers the device-removal confirmation dialog: OK asks the fragment's presenter to remove the
 * stored device, any other button cancels the removal, and the dialog is dismissed either way.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class ConfirmDialogCallback implements TipDialog.OnButtonClickListener {

        final DialogOwner owner;

        /**
         * Id captured when the dialog was built, passed unchanged to removeDevice.
         */
        final String deviceId;

        ConfirmDialogCallback(DialogOwner owner, String deviceId) {
            this.owner = owner;
            this.deviceId = deviceId;
        }

        @Override
        public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
            if (buttonType == TipDialog.ButtonType.OK) {
                owner.fragment.presenter.removeDevice(deviceId);
            } else {
                owner.fragment.presenter.cancelRemove();
            }
            dialog.dismiss();
        }
    }
