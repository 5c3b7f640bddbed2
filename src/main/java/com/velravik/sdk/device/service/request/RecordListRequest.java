package com.velravik.sdk.device.service.request;

/**
 * Asks for up to get_num SD-card recordings that end after last_time (seconds), oldest first.
 */
public class RecordListRequest extends ChannelRequest {
    private int get_num;
    private int get_type;
    private long last_time;

    public void setGet_num(int get_num) {
        this.get_num = get_num;
    }

    public void setGet_type(int get_type) {
        this.get_type = get_type;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }
}
