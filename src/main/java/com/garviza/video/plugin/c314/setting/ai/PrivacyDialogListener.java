package com.garviza.video.plugin.c314.setting.ai;

import android.view.View;

import com.zendanor.video.privacy.PrivacyAlarmDialog;

/**
 * OK agrees to the AI features' privacy terms, cancel declines them; either closes the dialog.
 */
class PrivacyDialogListener implements PrivacyAlarmDialog.Listener {
    final SettingAIActivity activity;

    PrivacyDialogListener(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(PrivacyAlarmDialog dialog, View view, PrivacyAlarmDialog.Choice choice) {
        dialog.dismiss();
        if (choice == PrivacyAlarmDialog.Choice.OK) {
            activity.onPrivacyAccepted();
        } else {
            activity.onPrivacyDeclined();
        }
    }
}
