/*
 * Loads and changes a camera channel's detection settings, the human detection and baby cry
 * switches and the motion and sound alarm levels, by device id.
 */
package com.zendanor.video.settings.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;

public interface SecurityPresenter {

    void loadAlarmSettings(String deviceId, int channel);

    void setHumanDetection(String deviceId, boolean open, int channel);

    void setBabyCryDetection(String deviceId, boolean open, int channel);

    void setMotionAlarmLevel(String deviceId, AlarmLevel level, int channel);

    void setSoundAlarmLevel(String deviceId, AlarmLevel level, int channel);
}
