/*
 * Handles the motion alarm level dialog for the DZ01 settings screen, ignoring intermediate
 * changes. A confirmed level closes the dialog, is kept in motionAlarmLevel and is sent through
 * the alarm presenter for the activity's device and channel.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.zendanor.video.settings.security.AlarmLevelDialog;

class DZ01AlarmLevelPickerListener implements AlarmLevelDialog.OnLevelSelectedListener {
    final SettingAIActivityDZ01 dz01;

    DZ01AlarmLevelPickerListener(SettingAIActivityDZ01 dz01) {
        this.dz01 = dz01;
    }

    @Override
    public void onLevelChanged(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel) {
        // empty.
    }

    @Override
    public void onLevelConfirmed(AlarmLevelDialog dialog, int which, AlarmLevel alarmLevel) {
        dialog.dismiss();
        dz01.motionAlarmLevel = alarmLevel;
        dz01.alarmPresenter.setMotionAlarmLevel(dz01.deviceId, alarmLevel, dz01.channelIndex);
    }
}
