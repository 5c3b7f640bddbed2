/*
 * Answers the device delete confirmation. Any button closes the dialog, and only OK goes on to
 * SettingActivity's device delete.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

/**
 * OK of the delete confirmation deletes the device.
 */
class DeleteConfirmListener implements TipDialog.OnButtonClickListener {
    final SettingActivity activity;

    DeleteConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType type) {
        dialog.dismiss();
        if (type == TipDialog.ButtonType.OK) {
            activity.deleteDevice();
        }
    }
}
