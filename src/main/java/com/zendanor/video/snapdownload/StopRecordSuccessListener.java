/*
 * Releases SnapDownloadTask.run once the device confirms playback stopped. This is the success
 * path, reached only after a key frame was delivered.
 */
package com.zendanor.video.snapdownload;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class StopRecordSuccessListener implements Action1<BaseCmdResponse> {
    final SnapDownloadTask task;

    StopRecordSuccessListener(SnapDownloadTask task) {
        this.task = task;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        Logger.debug("DeviceSnapDownloadTask", "task rec stop success");
        task.doneLatch.countDown();
    }
}
