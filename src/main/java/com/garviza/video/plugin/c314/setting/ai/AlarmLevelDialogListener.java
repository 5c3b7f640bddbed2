/*
 * Handles the sound alarm level dialog for SettingAIActivity. Level changes while the user is
 * still browsing are ignored. On confirm, the dialog is closed and the chosen level is sent
 * through the activity's alarm presenter for its device and channel.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.zendanor.video.settings.security.AlarmLevelSelectDialog;

class AlarmLevelDialogListener implements AlarmLevelSelectDialog.OnLevelSelectedListener {
    final SettingAIActivity activity;

    AlarmLevelDialogListener(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLevelChanged(AlarmLevelSelectDialog dialog, int which, AlarmLevel alarmLevel) {
        // empty.
    }

    @Override
    public void onLevelConfirmed(AlarmLevelSelectDialog dialog, int which, AlarmLevel alarmLevel) {
        dialog.dismiss();
        activity.alarmPresenter.setSoundAlarmLevel(activity.deviceId, alarmLevel, activity.channelIndex);
    }
}
