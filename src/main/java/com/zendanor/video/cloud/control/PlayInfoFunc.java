/*
 * Flattens a cloud record play-info result for an RxJava flatMap step. The result's list becomes
 * an Observable that emits each CloudRecordPlayInfo in list order and then completes.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Hands on the play infos of a result one by one.
 */
class PlayInfoFunc implements Func1<GetCloudRecordPlayInfoResult, Observable<CloudRecordPlayInfo>> {
    final CloudSdControlManager manager;

    PlayInfoFunc(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<CloudRecordPlayInfo> call(GetCloudRecordPlayInfoResult result) {
        // An empty list gives an Observable that completes without emitting anything.
        return Observable.from(result.getCloudRecordPlayInfoList());
    }
}
