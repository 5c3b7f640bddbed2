/*
 * Fires on the shared timer 10 seconds after the task's run begins. If the task is not yet
 * finished, it reports a TimeoutException and opens the latch, and otherwise it does nothing.
 */
package com.zendanor.video.snapdownload;

import com.garviza.foundation.log.Logger;

import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

class TimeoutTask extends TimerTask {
    final SnapDownloadTask task;

    TimeoutTask(SnapDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.finished) {
            Logger.debug("DeviceSnapDownloadTask", "task timeout=" + task.timeStamp);
            task.callback.onFailure(new TimeoutException("timeout"));
            task.doneLatch.countDown();
        }
    }
}
