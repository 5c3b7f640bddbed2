package com.zendanor.video.cloud.control;

import com.velravik.sdk.device.bean.RecordInfo;

import rx.Observer;

/**
 * Appends a page's SD records to the manager's list, as they come.
 */
class RecordInfoSubscriber implements Observer<RecordInfo> {
    final RecordListFunc func;

    RecordInfoSubscriber(RecordListFunc func) {
        this.func = func;
    }

    @Override
    public void onNext(RecordInfo recordInfo) {
        func.owner.sdRecords.add(recordInfo);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
