package com.garviza.video.plugin.c314.cloudsd.bean;

import com.velravik.sdk.platform.constant.cloud.RecordType;

/**
 * A kind of recording that a day's list holds, with how many there are.
 */
public class RecordTag {
    public final RecordType recordType;
    public int count;

    public RecordTag(RecordType recordType) {
        this.recordType = recordType;
    }
}
