/*
 * Holds the detection settings as raw fields and turns the two levels into AlarmLevel values on
 * each read.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Detection settings of a channel.
 */
public class GetAlarmResponse extends BaseCmdResponse {
    private int motion_level;
    private int sound_level;
    private boolean human_detection;
    private boolean baby_cry;

    public AlarmLevel getMotionLevel() {
        // How each int maps to a level, and what an unknown number gives, is left to
        // AlarmLevel.getAlarmLevel.
        return AlarmLevel.getAlarmLevel(motion_level);
    }

    public AlarmLevel getSoundLevel() {
        return AlarmLevel.getAlarmLevel(sound_level);
    }

    public boolean isHumanDetection() {
        return human_detection;
    }

    public boolean isBabyCry() {
        return baby_cry;
    }
}
