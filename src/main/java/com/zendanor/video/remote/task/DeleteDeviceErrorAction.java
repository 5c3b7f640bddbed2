/*
 * Handles a failed delete request for one device: it logs the masked device id and the error code,
 * reports the failure and tells the listener. Each owned device gets its own instance, so the
 * listener can hear once per device.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class DeleteDeviceErrorAction implements Action1<Throwable> {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;
    final PlugDevInfo deviceInfo;

    DeleteDeviceErrorAction(RemoteDeleteDeviceTask task, PlugDevInfo deviceInfo) {
        this.task = task;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void call(Throwable throwable) {
        String status = "checkOwnerAndPerformDelete, dev=" + LogUtil.fuzzy(deviceInfo.device_id)
                + ", failed: " + LogUtil.codeOf(throwable);
        Logger.e(TAG, status);
        task.logStatus(status);
        task.reportStatus(-1,"delDevice", -1);
        // The same code as when the user does not own the device.
        task.listener.onFailed(RemoteDeleteDeviceTask.CODE_DELETE_FAILED, status);
    }
}
