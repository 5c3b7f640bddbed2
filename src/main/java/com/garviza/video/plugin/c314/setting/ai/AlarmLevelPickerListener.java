/*
 * Handles the motion alarm level dialog for SettingAIActivity. Intermediate level changes are
 * ignored. A confirmed level closes the dialog and goes to the activity's alarm presenter as the
 * motion alarm level for the activity's device and channel.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.zendanor.video.settings.security.AlarmLevelDialog;

class AlarmLevelPickerListener implements AlarmLevelDialog.OnLevelSelectedListener {
    final SettingAIActivity activity;

    AlarmLevelPickerListener(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLevelChanged(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel) {
        // empty.
    }

    @Override
    public void onLevelConfirmed(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel) {
        dialog.dismiss();
        activity.alarmPresenter.setMotionAlarmLevel(activity.deviceId, alarmLevel, activity.channelIndex);
    }
}
