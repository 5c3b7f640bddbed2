/*
 * Holds motion tracking as an int and converts it to a MotionTrackStatus when read.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Whether motion tracking is on.
 */
public class GetMotionTrackResponse extends BaseCmdResponse {
    private int motion_track;

    public MotionTrackStatus getStatus() {
        // Only 1 means OPEN. A 0 or any other number reads as CLOSE.
        return motion_track == 1 ? MotionTrackStatus.OPEN : MotionTrackStatus.CLOSE;
    }
}
