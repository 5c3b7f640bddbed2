package com.velravik.sdk.platform.entity.v3;

/**
 * An alarm message of a device: when it was made, on which channel, and where its recording is.
 */
public class PushMsg {

    String push_id;
    String device_id;
    int chan_no;
    String msg_type;
    long create_time;
    String record_path;
    int record_time_len;
    long start_time_offset;
    String msg_body;

    public String getPushId() {
        return push_id;
    }

    public String getDeviceId() {
        return device_id;
    }

    public int getChannel() {
        return chan_no;
    }

    /**
     * What raised the alarm: "motion" or "sound".
     */
    public String getMsgType() {
        return msg_type;
    }

    public long getCreateTime() {
        return create_time;
    }

    /**
     * Empty when the message is not linked to a recording.
     */
    public String getRecordPath() {
        return record_path == null ? "" : record_path;
    }

    public void setRecordPath(String recordPath) {
        this.record_path = recordPath;
    }

    /**
     * Length of the linked recording in ms.
     */
    public int getRecordTimeLen() {
        return record_time_len;
    }

    public long getStartTimeOffset() {
        return start_time_offset;
    }

    /**
     * JSON details of the alarm, such as the faces seen.
     */
    public String getMsgBody() {
        return msg_body;
    }
}
