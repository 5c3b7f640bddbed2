package com.zendanor.video.core.view;

import com.garviza.video.plugin.c314.cloudsd.bean.RecordTag;
import com.zendanor.video.cloud.bean.ClipRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets the SD card's recordings of a day (ms, oldest first) with their tags, on the main thread.
 */
public interface ISdRecordListView {

    void onRecordListLoaded(List<RecordTag> tags, ArrayList<ClipRecord> list);

    void onRecordListError(Throwable throwable);
}
