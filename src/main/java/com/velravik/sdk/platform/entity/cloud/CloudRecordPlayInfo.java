package com.velravik.sdk.platform.entity.cloud;

/**
 * What the cloud player needs to play a stretch of recording: where it starts, how long it is,
 * the offset into it, its kind and the file it comes from.
 */
public class CloudRecordPlayInfo {

    String id;
    long start_time;
    int time_len;
    int offset;
    int type;
    String url;

    public void setId(String id) {
        this.id = id;
    }

    public long getStartTime() {
        return start_time;
    }

    public void setStartTime(long startTime) {
        this.start_time = startTime;
    }

    public void setTimeLen(int timeLen) {
        this.time_len = timeLen;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
