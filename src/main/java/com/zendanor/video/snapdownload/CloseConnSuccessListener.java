/*
 * Logs that the close-connection command sent by SnapDownloadTask.closeConnection succeeded. No
 * other part of the task reads this result.
 */
package com.zendanor.video.snapdownload;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class CloseConnSuccessListener implements Action1<BaseCmdResponse> {

    final SnapDownloadTask task;

    CloseConnSuccessListener(SnapDownloadTask task) {
        this.task = task;
    }

    @Override
    public void call(BaseCmdResponse response) {
        Logger.debug("DeviceSnapDownloadTask", "task close conn success");
    }
}
