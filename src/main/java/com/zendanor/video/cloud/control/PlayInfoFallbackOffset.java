/*
 * Recovery function like PlayInfoFallbackFirst, except that the throwable is ignored and the
 * retried request starts 5000 earlier than the stored startTime.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;

import rx.Observable;
import rx.functions.Func1;

class PlayInfoFallbackOffset implements Func1<Throwable, Observable<GetCloudRecordPlayInfoResult>> {
    final CloudSdControlManager manager;
    final int channel;
    final long startTime;

    PlayInfoFallbackOffset(CloudSdControlManager manager, int channel, long startTime) {
        this.manager = manager;
        this.channel = channel;
        this.startTime = startTime;
    }

    /**
     * For a startTime of 60000, the retry asks for 55000.
     */
    @Override
    public Observable<GetCloudRecordPlayInfoResult> call(Throwable throwable) {
        // 前移5s
        return Velravik.get().getCloudService().getCloudRecordPlayInfo(1, manager.url, channel, startTime - 5000);
    }
}
