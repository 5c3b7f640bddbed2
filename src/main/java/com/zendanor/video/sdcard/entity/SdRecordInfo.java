package com.zendanor.video.sdcard.entity;

/**
 * Where an SD card recording is to be played from: the second of the recording.
 */
public class SdRecordInfo {
    private final long startTime;

    public SdRecordInfo(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
