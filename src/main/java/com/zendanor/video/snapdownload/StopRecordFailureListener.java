/*
 * Runs when stopping playback still fails after its retries. It closes the device connection and
 * releases the task's run. No failure is reported, because the key frame was already delivered
 * before the stop.
 */
package com.zendanor.video.snapdownload;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class StopRecordFailureListener implements Action1<Throwable> {
    final SnapDownloadTask task;

    StopRecordFailureListener(SnapDownloadTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.debug("DeviceSnapDownloadTask", "task rec stop failed" + throwable);
        task.closeConnection();
        task.doneLatch.countDown();
    }
}
