/*
 * Holds one recording's device, channel, start, length, record type and audio flag. The
 * no-argument constructor and setters let a caller fill it piece by piece, and compareTo orders
 * records by start alone. Length has three setters, and all of them write the same field.
 */
package com.zendanor.video.cloud.bean;

import com.velravik.sdk.platform.constant.cloud.RecordType;

/**
 * One recording on a record page's time line: start and length in ms, ordered by start.
 */
public class ClipRecord implements Comparable<ClipRecord> {
    private String deviceId;
    private int channel;
    private long startTime;
    private long length;
    private RecordType recordType;
    private boolean hasAudio;

    /**
     * Leaves every field at its default: zero start and length, and a null device id and type.
     */
    public ClipRecord() {
    }

    public ClipRecord(String deviceId, int channel, long startTime, long length, RecordType recordType, boolean hasAudio) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.startTime = startTime;
        this.length = length;
        this.recordType = recordType;
        this.hasAudio = hasAudio;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    /**
     * An alarm clip's length; the same as setDuration.
     */
    public void setTimeLen(int timeLen) {
        this.length = timeLen;
    }

    /**
     * setLength, setTimeLen and setDuration all write length, so whichever runs last wins.
     */
    public void setDuration(int duration) {
        this.length = duration;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    @Override
    public int compareTo(ClipRecord other) {
        // Long.compare avoids the overflow that casting a long difference to int could cause. Two
        // records with the same start compare equal even when their lengths differ.
        return Long.compare(startTime, other.startTime);
    }
}
