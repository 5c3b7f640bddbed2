/*
 * Carries a channel and a motion-tracking switch, which the constructor encodes as an int flag.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.MotionTrackStatus;

/**
 * Turns motion tracking on or off.
 */
public class SetMotionTrackRequest extends ChannelRequest {
    private int motion_track;

    public SetMotionTrackRequest(int ch_no, MotionTrackStatus status) {
        setCh_no(ch_no);
        // OPEN gives 1. Any other status, null included, gives 0.
        this.motion_track = status == MotionTrackStatus.OPEN ? 1 : 0;
    }
}
