/*
 * Completion action that does the same work as PlayInfoSubscriber.onCompleted but keeps the
 * playback local, leaving manager.recordPlayback untouched. With notify true the callback gets
 * code 0 and the playback; with notify false the playback is stored in manager.clipsPlayback.
 */
package com.zendanor.video.cloud.control;

import com.velravik.player.model.PlaybackParams;
import com.velravik.sdk.platform.cache.DeviceCache;

import rx.functions.Action0;

import java.util.List;

/**
 * Builds a playback for the manager's device from every collected play info and passes startTime
 * to it through setStartTime().
 */
class PlayerBuildAction implements Action0 {
    final CloudSdControlManager manager;
    final List playInfos;
    final long startTime;
    final boolean notify;

    PlayerBuildAction(final CloudSdControlManager manager, final List playInfos, final long startTime, final boolean notify) {
        this.manager = manager;
        this.playInfos = playInfos;
        this.startTime = startTime;
        this.notify = notify;
    }

    @Override
    public void call() {
        PlaybackParams recordPlayback = new PlaybackParams(DeviceCache.getInstance().getDevice(manager.url), playInfos);
        recordPlayback.setStartTime(startTime);
        // As in PlayInfoSubscriber, a missing callback also skips the clipsPlayback assignment.
        if (manager.callback != null) {
            if (notify) {
                manager.callback.onPlayerState(true, 0, recordPlayback);
            } else {
                manager.clipsPlayback = recordPlayback;
            }
        }
    }
}
