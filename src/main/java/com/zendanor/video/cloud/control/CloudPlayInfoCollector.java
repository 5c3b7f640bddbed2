/*
 * Collects play info from each cloud play-info result into a caller-supplied list, tagging each
 * entry with an id made of manager.url followed by its start time.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;

import rx.functions.Action1;

import java.util.List;

class CloudPlayInfoCollector implements Action1<GetCloudRecordPlayInfoResult> {
    final CloudSdControlManager manager;
    final List playInfos;

    CloudPlayInfoCollector(CloudSdControlManager manager, List playInfos) {
        this.manager = manager;
        this.playInfos = playInfos;
    }

    @Override
    public void call(GetCloudRecordPlayInfoResult cloudRecordPlayInfoResult) {
        // Only the first entry of each result is kept.
        CloudRecordPlayInfo playInfo = cloudRecordPlayInfoResult.getCloudRecordPlayInfoList().get(0);
        // With url "abc" and start time 1000, the id becomes "abc1000".
        playInfo.setId(manager.url + playInfo.getStartTime());
        playInfos.add(playInfo);
    }
}
