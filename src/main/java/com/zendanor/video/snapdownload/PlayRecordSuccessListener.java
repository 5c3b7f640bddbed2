/*
 * Only logs that play-record was accepted. The task then finishes through a key frame and the stop
 * result, or through the timeout.
 */
package com.zendanor.video.snapdownload;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class PlayRecordSuccessListener implements Action1<BaseCmdResponse> {
    final SnapDownloadTask task;

    PlayRecordSuccessListener(SnapDownloadTask task) {
        this.task = task;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        Logger.debug("DeviceSnapDownloadTask", "task rec play success");
    }
}
