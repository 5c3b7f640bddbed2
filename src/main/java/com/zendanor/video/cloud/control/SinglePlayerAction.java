/*
 * Builds a one-item playback from a single play info and reports it to the manager's callback with
 * code 0. The id follows a recordId-based scheme rather than the url-based ids used by the list
 * builders, and the stored startTime becomes a seek position.
 */
package com.zendanor.video.cloud.control;

import com.velravik.player.model.PlaybackParams;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;

import rx.functions.Action1;

import java.util.Arrays;
import java.util.List;

class SinglePlayerAction implements Action1<CloudRecordPlayInfo> {
    final CloudSdControlManager manager;
    final String recordId;
    final long startTime;

    SinglePlayerAction(CloudSdControlManager manager, String recordId, long startTime) {
        this.manager = manager;
        this.recordId = recordId;
        this.startTime = startTime;
    }

    @Override
    public void call(CloudRecordPlayInfo cloudRecordPlayInfoResult) {
        // A recordId of "r1" and a start time of 3000 give the id "r1_3000".
        cloudRecordPlayInfoResult.setId(recordId + "_" + cloudRecordPlayInfoResult.getStartTime());
        List<CloudRecordPlayInfo> playInfos = Arrays.asList(cloudRecordPlayInfoResult);
        // The playback is not stored on the manager, so with no callback it is simply dropped.
        PlaybackParams recordPlayback = new PlaybackParams(DeviceCache.getInstance().getDevice(manager.url), playInfos);
        // This builder calls setSeekTime(startTime), while the list-based builders call setStartTime().
        recordPlayback.setSeekTime(startTime);
        if (manager.callback != null) {
            manager.callback.onPlayerState(true, 0, recordPlayback);
        }
    }
}
