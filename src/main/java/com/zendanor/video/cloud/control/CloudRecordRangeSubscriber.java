package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.zendanor.video.cloud.bean.ClipRecord;

import rx.Subscriber;

import java.util.ArrayList;

/**
 * Collects the cloud records that meet the range from start to end (ms), cut to it, and hands
 * them to the callback; null when the list could not be read.
 */
class CloudRecordRangeSubscriber extends Subscriber<CloudRecord> {
    final CloudSdControlManager manager;
    final long start;
    final long end;
    final ArrayList<ClipRecord> records = new ArrayList<>();

    CloudRecordRangeSubscriber(CloudSdControlManager manager, long start, long end) {
        this.manager = manager;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onNext(CloudRecord record) {
        long from = Math.max(start, record.getStartTime());
        long to = Math.min(end, record.getStartTime() + record.getLength());
        if (from < to) {
            records.add(new ClipRecord(manager.url, 1, from, to - from,
                    record.getType() == CloudRecordType.PLAN ? RecordType.PLAN_RECORD : RecordType.ALERT_RECORD, true));
        }
    }

    @Override
    public void onCompleted() {
        if (manager.callback != null) {
            manager.callback.onRecordsLoaded(records);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (manager.callback != null) {
            manager.callback.onRecordsLoaded(null);
        }
    }
}
