/*
 * Recovery function for a failed play-info request. It drops the throwable and issues a fresh
 * getCloudRecordPlayInfo for the same manager.url, channel and startTime, passing 1 as the first
 * argument, so the chain continues with that request's result or error.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;

import rx.Observable;
import rx.functions.Func1;

class PlayInfoFallbackFirst implements Func1<Throwable, Observable<GetCloudRecordPlayInfoResult>> {
    final CloudSdControlManager manager;
    final int channel;
    final long startTime;

    PlayInfoFallbackFirst(CloudSdControlManager manager, int channel, long startTime) {
        this.manager = manager;
        this.channel = channel;
        this.startTime = startTime;
    }

    @Override
    public Observable<GetCloudRecordPlayInfoResult> call(Throwable throwable) {
        return Velravik.get().getCloudService().getCloudRecordPlayInfo(1, manager.url, channel, startTime);
    }
}
