package com.garviza.video.plugin.c314.cloudsd.util;

import com.garviza.video.plugin.c314.cloudsd.bean.RecordTag;
import com.zendanor.video.cloud.bean.ClipRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of recording in a list, in the order they first come, each with its count.
 */
public class RecordTagHelper {

    public static List<RecordTag> getTags(List<ClipRecord> records) {
        List<RecordTag> tags = new ArrayList<>();
        for (ClipRecord record : records) {
            RecordTag tag = null;
            for (RecordTag t : tags) {
                if (t.recordType == record.getRecordType()) {
                    tag = t;
                }
            }
            if (tag == null) {
                tag = new RecordTag(record.getRecordType());
                tags.add(tag);
            }
            tag.count++;
        }
        return tags;
    }
}
