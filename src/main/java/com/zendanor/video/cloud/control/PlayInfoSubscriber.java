/*
 * Collects play infos into a caller-supplied list, setting each id to manager.url plus its start
 * time. On completion it builds a PlaybackParams for the cached device, sets startTime on it and
 * stores it as manager.recordPlayback. The notify flag picks the outcome: true reports code 0 to
 * the callback, while false keeps the playback in manager.clipsPlayback without telling anyone.
 */
package com.zendanor.video.cloud.control;

import com.velravik.player.model.PlaybackParams;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Subscriber;

import java.util.List;

class PlayInfoSubscriber extends Subscriber<CloudRecordPlayInfo> {
        final CloudSdControlManager manager;
        final List playInfos;
        final long startTime;
        final boolean notify;

        PlayInfoSubscriber(CloudSdControlManager manager, List playInfos, long startTime, boolean notify) {
            this.manager = manager;
            this.playInfos = playInfos;
            this.startTime = startTime;
            this.notify = notify;
        }

        @Override
        public void onNext(CloudRecordPlayInfo cloudRecordPlayInfo) {
            cloudRecordPlayInfo.setId(manager.url + cloudRecordPlayInfo.getStartTime());
            playInfos.add(cloudRecordPlayInfo);
        }

        @Override
        public void onCompleted() {
            // recordPlayback is replaced whatever notify says; only the callback branch differs.
            manager.recordPlayback = new PlaybackParams(DeviceCache.getInstance().getDevice(manager.url), playInfos);
            manager.recordPlayback.setStartTime(startTime);
            // Both branches sit under this check, so with no callback, clipsPlayback is not
            // assigned either.
            if (manager.callback != null) {
                if (notify) {
                    manager.callback.onPlayerState(true, 0, manager.recordPlayback);
                } else {
                    manager.clipsPlayback = manager.recordPlayback;
                }
            }
        }


        @Override
        public void onError(Throwable throwable) {
            // Only when notify is set, the callback hears the platform's code, or -2.
            if (notify && manager.callback != null) {
                int errorCode = throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getPlatformErrorCode() : -2;
                manager.callback.onPlayerState(true, errorCode, manager.recordPlayback);
            }
        }
    }
