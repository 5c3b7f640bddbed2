package com.velravik.sdk.device.service.request;

/**
 * What the SD-card playback of a channel does: 0 pause, 1 go on, 2, 3 and 4 play at 1x, 2x and 4x.
 */
public class PlayRecordCtrlRequest extends ChannelRequest {
    private int action;

    public void setAction(int action) {
        this.action = action;
    }
}
