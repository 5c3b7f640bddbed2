/*
 * Turns a cloud record list result into an observable that emits its records one at a time, so it
 * can be used in a flatMap.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Hands on the records of a cloud record list one by one.
 */
class CloudRecordFunc implements Func1<GetCloudRecordListResult, Observable<CloudRecord>> {
    final CloudSdControlManager manager;

    CloudRecordFunc(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<CloudRecord> call(GetCloudRecordListResult result) {
        // Observable.from emits each record and then completes, so an empty list completes at
        // once.
        return Observable.from(result.getCloudRecords());
    }
}
