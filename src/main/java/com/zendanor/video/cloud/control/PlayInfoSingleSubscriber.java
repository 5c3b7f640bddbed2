/*
 * Gathers emitted play infos into the manager's own playInfos list, giving each an id of
 * manager.url plus its start time. On completion it builds a PlaybackParams for the cached device
 * from that whole list, stores it as manager.recordPlayback and reports code 0 to the callback.
 * Unlike PlayInfoSubscriber, it sets no start time on the playback.
 */
package com.zendanor.video.cloud.control;

import com.velravik.player.model.PlaybackParams;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Subscriber;

class PlayInfoSingleSubscriber extends Subscriber<CloudRecordPlayInfo> {
    final CloudSdControlManager manager;

    PlayInfoSingleSubscriber(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(CloudRecordPlayInfo cloudRecordPlayInfo) {
        cloudRecordPlayInfo.setId(manager.url + cloudRecordPlayInfo.getStartTime());
        // manager.playInfos is not cleared here, so entries added by earlier runs stay in the
        // list.
        manager.playInfos.add(cloudRecordPlayInfo);
    }

    @Override
    public void onCompleted() {
        manager.recordPlayback = new PlaybackParams(DeviceCache.getInstance().getDevice(manager.url), manager.playInfos);
        if (manager.callback != null) {
            manager.callback.onPlayerState(true, 0, manager.recordPlayback);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The callback hears the platform's code, or -2, with whatever recordPlayback currently
        // holds.
        if (manager.callback != null) {
            int errorCode = throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getPlatformErrorCode() : -2;
            manager.callback.onPlayerState(true, errorCode, manager.recordPlayback);
        }
    }
}
