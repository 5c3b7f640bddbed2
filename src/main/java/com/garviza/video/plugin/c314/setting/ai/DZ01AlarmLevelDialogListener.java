/*
 * Handles the sound alarm level dialog for the DZ01 settings screen, ignoring level changes while
 * browsing. On confirm it closes the dialog, stores the level on the activity, then sends it
 * through the activity's alarm presenter for its device and channel.
 */
package com.garviza.video.plugin.c314.setting.ai;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.zendanor.video.settings.security.AlarmLevelSelectDialog;

class DZ01AlarmLevelDialogListener implements AlarmLevelSelectDialog.OnLevelSelectedListener {
    final SettingAIActivityDZ01 dz01;

    DZ01AlarmLevelDialogListener(SettingAIActivityDZ01 dz01) {
        this.dz01 = dz01;
    }

    @Override
    public void onLevelChanged(AlarmLevelSelectDialog dialog, int which, AlarmLevel alarmLevel) {
        // empty.
    }

    @Override
    public void onLevelConfirmed(AlarmLevelSelectDialog dialog, int which, AlarmLevel alarmLevel) {
        dialog.dismiss();
        // Written before the presenter call, so soundAlarmLevel already holds the confirmed level
        // while that call runs.
        dz01.soundAlarmLevel = alarmLevel;
        dz01.alarmPresenter.setSoundAlarmLevel(dz01.deviceId, alarmLevel, dz01.channelIndex);
    }
}
