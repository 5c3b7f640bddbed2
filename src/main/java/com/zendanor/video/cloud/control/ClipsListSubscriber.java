/*
 * Pages through a device's clip timeline and turns each entry into a ClipRecord held on the shared
 * CloudSdControlManager. onNext copies the page's over flag and timeline list into the manager and
 * appends records to manager.cloudRecordItems, which keeps growing across pages. onCompleted then
 * either asks the manager for the next page, keyed by the last entry's create_time, or hands the
 * whole accumulated list to the callback. onError hands null instead.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.response.cloud.UserDeviceClipsResponse;
import com.velravik.sdk.platform.result.v5.message.UserDeviceClipsListResult;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.bean.ClipRecord;

import rx.Subscriber;

class ClipsListSubscriber extends Subscriber<UserDeviceClipsListResult> {
    final CloudSdControlManager manager;
    final long requestTime;

    ClipsListSubscriber(CloudSdControlManager manager, long requestTime) {
        this.manager = manager;
        this.requestTime = requestTime;
    }

    @Override
    public void onNext(UserDeviceClipsListResult result) {
        // Overwrites the previous page's flag, so onCompleted only sees the latest page's value.
        manager.isOver = result.getUserDeviceClipsResponse().is_over;
        Logger.log("CloudSDControlManager", "getClipsRecordList, onNext, over=" + manager.isOver);
        manager.timelineInfos = result.getUserDeviceClipsTimelineInfo();
        // manager.timelineInfos is replaced on each page, but cloudRecordItems is only ever
        // appended to.
        for (UserDeviceClipsResponse.TimelineInfo timelineInfo : manager.timelineInfos) {
            ClipRecord item = new ClipRecord();
            item.setStartTime(timelineInfo.create_time);
            // The time length and the duration both come from real_time_len.
            item.setTimeLen(timelineInfo.real_time_len);
            item.setDuration(timelineInfo.real_time_len);
            item.setRecordType(RecordType.CLIPS);
            manager.cloudRecordItems.add(item);
        }
    }

    @Override
    public void onCompleted() {
        Logger.log("CloudSDControlManager", "getClipsRecordList, onCompleted");
        // 查询成功，继续查询下一批
        if (manager.isOver != 0 && manager.timelineInfos != null){
            if (manager.isOver == 2) {
                Logger.log("CloudSDControlManager", "getClipsRecordList, onCompleted, recursive request");
                int index = manager.timelineInfos.size()-1;
                // The last entry's create_time becomes the cursor for the next page while
                // requestTime is kept, so entries created at 100, 200 and 300 lead to
                // fetchClipsList(requestTime, 300).
                manager.fetchClipsList(requestTime, manager.timelineInfos.get(index).create_time);
            } else {
                // 查询完成.
                Logger.log("CloudSDControlManager", "getClipsRecordList, onCompleted, done");
                if (manager.callback != null) {
                    manager.callback.onRecordsLoaded(manager.cloudRecordItems);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("CloudSDControlManager", "getClipsRecordList, onError throwable=" + LogUtil.codeOf(e));
        // 查询异常，返回null
        if (manager.callback != null) {
            manager.callback.onRecordsLoaded(null);
        }
    }
}
