/*
 * Asks the device for one day of recordings and keeps the clipped answer as ClipRecords in
 * milliseconds. getRecordList drops any earlier request before sending, handleRecords replaces
 * records and reports them with their tags, and getRecordListByTag filters the kept list without
 * asking the device again.
 */
package com.zendanor.video.presenter.cloudsd;

import com.garviza.video.plugin.c314.cloudsd.bean.RecordTag;
import com.garviza.video.plugin.c314.cloudsd.util.RecordTagHelper;
import com.google.gson.Gson;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.core.cmd.JsonCmdManager;
import com.zendanor.video.core.view.ISdRecordListView;

import java.util.ArrayList;
import java.util.List;

/**
 * SD card recordings of devices that list them over the JSON channel: one answer holds the day,
 * which is clipped to [startTime, startTime + 86400) s.
 */
class RecordListHandler {
    final Gson gson = new Gson();
    final ISdRecordListView listener;
    final Device device;
    final int channel;
    long startTime;
    ArrayList<ClipRecord> records = new ArrayList<>();
    /**
     * The command in flight; null once answered or dropped.
     */
    private RecordListJsonCmd pending;

    RecordListHandler(ISdRecordListView listener, Device device, int channel) {
        this.listener = listener;
        this.device = device;
        this.channel = channel;
    }

    void unsubscribe() {
        if (pending != null) {
            JsonCmdManager.getInstance(device.getDeviceId()).removePendingRequest(pending.transId);
            pending = null;
        }
    }

    /**
     * tags is the device's get_type, the kinds of recording asked for; index is not sent.
     */
    void getRecordList(long anchorTime, int index, int tags) {
        // A new request first drops the one still pending, so only the latest stays registered
        // with JsonCmdManager.
        unsubscribe();
        // startTime is in seconds and sets the day window that handleRecords clips to.
        startTime = anchorTime;
        pending = new RecordListJsonCmd(channel, anchorTime, tags);
        JsonCmdManager.sendRequest(device.getDeviceId(), pending, new SdJsonRecListPresenter(this));
    }

    void getRecordListByTag(RecordTag recordTag) {
        ArrayList<ClipRecord> tagged = new ArrayList<>();
        for (ClipRecord record : records) {
            if (record.getRecordType() == recordTag.recordType) {
                tagged.add(record);
            }
        }
        // The tags come from every kept record while the list holds only the matching ones; with
        // no match it is empty.
        listener.onRecordListLoaded(RecordTagHelper.getTags(records), tagged);
    }

    static void handleRecords(RecordListHandler handler, List<RecordInfo> list) {
        ArrayList<ClipRecord> records = new ArrayList<>();
        // startTime 1000 gives a window ending at 87400.
        long endTime = handler.startTime + 86400;
        if (list != null) {
            for (RecordInfo record : list) {
                long from = Math.max(record.getStart_time(), handler.startTime);
                // A record at 900 lasting 300 s becomes from 1000 to 1200, a 200 s clip sent as
                // 1,000,000 ms and 200,000 ms; one at 500 lasting 100 s gets to 600, below from,
                // and is skipped.
                long to = Math.min(record.getStart_time() + record.getLength(), endTime);
                if (from < to) {
                    records.add(new ClipRecord(handler.device.getDeviceId(), handler.channel, from * 1000L, (to - from) * 1000L,
                            RecordType.getType(record.getRecord_type()), true));
                }
            }
        }
        // A null list leaves records empty, and the listener still hears of the empty result.
        handler.records = records;
        handler.pending = null;
        handler.listener.onRecordListLoaded(RecordTagHelper.getTags(records), records);
    }
}
