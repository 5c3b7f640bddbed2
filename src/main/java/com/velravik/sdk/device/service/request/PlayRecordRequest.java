package com.velravik.sdk.device.service.request;

/**
 * Plays the SD-card recording of a channel from time_stamp (seconds).
 */
public class PlayRecordRequest extends ChannelRequest {
    private long time_stamp;

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }
}
