package com.velravik.sdk.platform.constant.cloud;

/**
 * Kind of a cloud recording: planned (continuous) or alarm.
 */
public enum CloudRecordType {
    PLAN,
    ALARM
}
