/*
 * Handles a failed plug device info request by logging and reporting the error and ending the
 * task.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class PlugDeviceInfoErrorAction implements Action1<Throwable> {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;

    PlugDeviceInfoErrorAction(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        String status = "getPlugDeviceInfo, failed: " + LogUtil.codeOf(throwable);
        Logger.e(TAG, status);
        task.logStatus(status);
        task.reportStatus(-1,"getPlugDeviceInfo", -1);
        // A listener that is given only this code cannot tell this failure from a failed
        // correct-id lookup.
        task.listener.onFailed(-1005, status);
    }
}
