package com.velravik.sdk.platform.constant.cloud;

/**
 * Kind of a recording on the time line: planned, alarm, or an alarm clip.
 */
public enum RecordType {
    PLAN_RECORD,
    ALERT_RECORD,
    CLIPS;

    /**
     * The device's record_type: 1 is a planned recording, any other value an alarm recording.
     */
    public static RecordType getType(int recordType) {
        return recordType == 1 ? PLAN_RECORD : ALERT_RECORD;
    }
}
