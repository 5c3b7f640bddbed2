package com.velravik.sdk.device.service.request;

/**
 * Turns the pan-tilt to the given angles.
 */
public class SetDevDirectionRequest extends ChannelRequest {
    private int angle_x;
    private int angle_y;

    public void setAngle_x(int angle_x) {
        this.angle_x = angle_x;
    }

    public void setAngle_y(int angle_y) {
        this.angle_y = angle_y;
    }
}
