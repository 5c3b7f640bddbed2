/*
 * Reuses AlarmLevelDialog with the sound level labels and its own listener type, whose callbacks
 * receive this subclass. The overridden notifyLevel sends both change and confirm reports to that
 * listener, so setOnLevelSelectedListener here, not the parent's, is the one that hears them.
 */
package com.zendanor.video.settings.security;

import android.content.Context;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.AlarmLevel;

/**
 * Picks the sound alarm level, as AlarmLevelDialog does the motion one.
 */
public class AlarmLevelSelectDialog extends AlarmLevelDialog {

    public interface OnLevelSelectedListener {
        void onLevelChanged(AlarmLevelSelectDialog dialog, int which, AlarmLevel alarmLevel);

        void onLevelConfirmed(AlarmLevelSelectDialog dialog, int which, AlarmLevel alarmLevel);
    }

    private OnLevelSelectedListener listener;

    AlarmLevelSelectDialog(Context context, String title) {
        super(context, title, new int[]{R.string.sound_alarm_level_close, R.string.sound_alarm_level_low,
                R.string.sound_alarm_level_medium, R.string.sound_alarm_level_high});
    }

    public static AlarmLevelSelectDialog create(Context context, String title) {
        return new AlarmLevelSelectDialog(context, title);
    }

    public AlarmLevelSelectDialog setOnLevelSelectedListener(OnLevelSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public AlarmLevelSelectDialog setSelectedLevel(int level) {
        super.setSelectedLevel(level);
        return this;
    }

    @Override
    void notifyLevel(boolean confirmed, int which) {
        if (listener == null) {
            return;
        }
        if (confirmed) {
            listener.onLevelConfirmed(this, which, AlarmLevel.getAlarmLevel(which));
        } else {
            listener.onLevelChanged(this, which, AlarmLevel.getAlarmLevel(which));
        }
    }
}
