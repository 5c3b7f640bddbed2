/*
 * Ends a SnapDownloadTask when the play-record command fails. The error goes to the task's
 * callback, and the latch is counted down so that run returns.
 */
package com.zendanor.video.snapdownload;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class PlayRecordFailureListener implements Action1<Throwable> {
    final SnapDownloadTask task;

    PlayRecordFailureListener(SnapDownloadTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.debug("DeviceSnapDownloadTask", "task rec play failed");
        task.callback.onFailure(throwable);
        task.doneLatch.countDown();
    }
}
