/*
 * Receives the HMS code requested from the smart-home service. Failure logs, reports the raw
 * result code and ends the task; success hands the code straight to the access-token request, so
 * it is never stored on the task.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.Locale;

class HmsCodeCallback implements ICallback {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;

    HmsCodeCallback(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int resultCode, String message, String response) {
        String status = String.format(Locale.US, "getHmsCode failed, i=%d, s=%s, s1=%s", resultCode, message, response);
        task.logStatus(status);
        Logger.e(TAG, status);
        // The raw resultCode is reported, but the listener gets CODE_HMS_CODE_FAILED.
        task.reportStatus(resultCode, "getHmsCode",resultCode);
        task.listener.onFailed(RemoteDeleteDeviceTask.CODE_HMS_CODE_FAILED, status);
    }

    @Override
    public void onSuccess(int resultCode, String hmsCode, String response) {
        // The code is logged only in fuzzy form.
        String status = "getHmsCode, success, s=" + LogUtil.fuzzy(hmsCode);
        task.logStatus(status);
        Logger.e(TAG, status);
        task.requestProduceAccessToken(hmsCode);
    }
}
