/*
 * Logs a failed close-connection command for a SnapDownloadTask and does not touch the task's
 * latch or callback.
 */
package com.zendanor.video.snapdownload;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class CloseConnFailureListener implements Action1<Throwable> {
    final SnapDownloadTask task;

    CloseConnFailureListener(SnapDownloadTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.debug("DeviceSnapDownloadTask", "task close conn failed" + throwable);
    }
}
