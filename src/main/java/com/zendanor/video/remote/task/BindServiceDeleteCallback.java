/*
 * Receives the result of binding the smart-home service, the first asynchronous step of the remote
 * delete chain. Failure logs, reports and ends the task; success asks for an HMS code, the next
 * step.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.Locale;

class BindServiceDeleteCallback implements ICallback {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;

    BindServiceDeleteCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override  // com.huawei.smarthome.plugin.communicate.ICallback
    public void onFailure(int resultCode, String message, String response) {
        String status = String.format(Locale.US, "bindService failed, i=%d, s=%s, s1=%s", resultCode, message, response);
        task.logStatus(status);
        Logger.e(TAG, status);
        task.reportStatus(resultCode,"bindService", resultCode);
        // The listener receives the service's own resultCode here, while the other steps pass one
        // of the task's code constants.
        task.listener.onFailed(resultCode, status);
    }

    @Override  // com.huawei.smarthome.plugin.communicate.ICallback
    public void onSuccess(int resultCode, String message, String response) {
        task.logStatus("bindService success");
        Logger.i(TAG, "bindService success");
        task.requestHmsCode();
    }
}
