/*
 * Subclass of SettingAIActivity that overrides the motion and sound row clicks. Each opens a level
 * dialog preset to the level currently held, with its own listener. After the parent applies a
 * motion-track status, it puts its own listener on motionTrackStb.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.content.Context;
import android.content.Intent;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.zendanor.video.settings.security.AlarmLevelDialog;
import com.zendanor.video.settings.security.AlarmLevelSelectDialog;

/**
 * The AI settings of the DZ01 cameras: the same rows, but a chosen alarm level is kept as soon as
 * it is chosen, and the level dialogs open on it.
 */
public class SettingAIActivityDZ01 extends SettingAIActivity {

    public static void start(Context context, String deviceId) {
        context.startActivity(new Intent(context, SettingAIActivityDZ01.class).putExtra("device_id", deviceId));
    }

    @Override
    void onClickMotion() {
        AlarmLevelDialog.create(this, getString(R.string.setting_security_motion))
                .setOnLevelSelectedListener(new DZ01AlarmLevelPickerListener(this))
                .setSelectedLevel(level(motionAlarmLevel))
                .show();
    }

    @Override
    void onClickSound() {
        AlarmLevelSelectDialog.create(this, getString(R.string.sound_detect))
                .setOnLevelSelectedListener(new DZ01AlarmLevelDialogListener(this))
                .setSelectedLevel(level(soundAlarmLevel))
                .show();
    }

    private static int level(AlarmLevel level) {
        // When the level is not known yet (null), -1 is passed; otherwise the level's int value.
        return level != null ? level.getIntVal() : -1;
    }

    @Override
    public void setMotionTrackStatus(MotionTrackStatus status) {
        super.setMotionTrackStatus(status);
        // This runs after super, so it replaces whatever listener the parent call left on the
        // switch.
        motionTrackStb.setOnCheckedChangeListener(new DZ01MotionTrackSwitchListener(this));
    }
}
