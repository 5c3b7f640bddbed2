/*
 * Handles a failed access-token request in the remote delete chain: it logs the error code,
 * records it in the delete log and the report, and ends the task with CODE_ACCESS_TOKEN_FAILED.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class AccessTokenErrorAction implements Action1<Throwable> {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;

    AccessTokenErrorAction(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        String status = "produceAccessToken, failed: " + LogUtil.codeOf(throwable);
        Logger.e(TAG, status);
        task.logStatus(status);
        // A Throwable carries no integer result, so -1 fills both the type and the code of the
        // report.
        task.reportStatus(-1,"produceAccessToken", -1);
        // The chain stops, so no corrected ids are requested and nothing is deleted.
        task.listener.onFailed(RemoteDeleteDeviceTask.CODE_ACCESS_TOKEN_FAILED, status);
    }
}
