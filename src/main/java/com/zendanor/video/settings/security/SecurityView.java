package com.zendanor.video.settings.security;

import com.velravik.sdk.device.constant.AlarmLevel;

/**
 * A screen of the camera's detection settings.
 */
public interface SecurityView {

    void setMotionAlarmLevel(AlarmLevel level);

    void setSoundAlarmLevel(AlarmLevel level);

    void setHumanMoveChecked(boolean isChecked);

    void setBabyCryChecked(boolean isChecked);

    /**
     * A failed load says "human_decton", a refused switch "setAlarm", a refused level "setLevel".
     */
    void onSecurityError(String error);
}
