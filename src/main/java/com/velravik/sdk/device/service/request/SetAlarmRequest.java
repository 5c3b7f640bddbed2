/*
 * Builds a partial detection-settings change. Each setting stays null until its setter runs, and
 * the constructor fixes only the channel.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.AlarmLevel;

/**
 * Changes the detection settings of a channel; settings left unset keep their value.
 */
public class SetAlarmRequest extends ChannelRequest {
    /**
     * Boxed so that an untouched setting stays null rather than defaulting to 0 or false.
     */
    private Integer motion_level;
    private Integer sound_level;
    private Boolean human_detection;
    private Boolean baby_cry;

    public SetAlarmRequest(int ch_no) {
        setCh_no(ch_no);
    }

    /**
     * Stores the level's int form. Passing a null level throws here.
     */
    public void setMotionLevel(AlarmLevel level) {
        motion_level = level.getIntVal();
    }

    public void setSoundLevel(AlarmLevel level) {
        sound_level = level.getIntVal();
    }

    public void setHumanDetection(boolean on) {
        human_detection = on;
    }

    public void setBabyCry(boolean on) {
        baby_cry = on;
    }
}
