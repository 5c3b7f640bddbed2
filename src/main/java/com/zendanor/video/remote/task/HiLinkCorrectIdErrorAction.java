/*
 * Handles a failed correct-id lookup in the remote delete chain: it logs and reports the error and
 * ends the task with CODE_HILINK_ID_FAILED.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class HiLinkCorrectIdErrorAction implements Action1<Throwable> {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;

    HiLinkCorrectIdErrorAction(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        String status = "getHiLinkCorrectId, failed: " + LogUtil.codeOf(throwable);
        Logger.e(TAG, status);
        task.logStatus(status);
        // A Throwable carries no integer result, so -1 fills both the type and the code.
        task.reportStatus(-1,"getHiLinkCorrectId", -1);
        // The chain stops here, so device info is not fetched and nothing is deleted.
        task.listener.onFailed(RemoteDeleteDeviceTask.CODE_HILINK_ID_FAILED, status);
    }
}
