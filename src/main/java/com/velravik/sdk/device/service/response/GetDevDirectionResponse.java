/*
 * Read-only holder of the pan-tilt's two angles, returned as stored with no conversion or range
 * check.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Where the pan-tilt points.
 */
public class GetDevDirectionResponse extends BaseCmdResponse {
    private int angle_x;
    private int angle_y;

    public int getAngle_x() {
        return angle_x;
    }

    public int getAngle_y() {
        return angle_y;
    }
}
