/*
 * Handles a successful delete of one device by logging its masked id and telling the listener with
 * CODE_DELETE_SUCCESS. One instance is made per owned device, so three owned devices yield three
 * onSucceeded calls when every delete works.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class DeleteDeviceSuccessAction implements Action1<UserDeviceDelResult> {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;
    final PlugDevInfo deviceInfo;

    DeleteDeviceSuccessAction(RemoteDeleteDeviceTask task, PlugDevInfo deviceInfo) {
        this.task = task;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void call(UserDeviceDelResult userDeviceDelResult) {
        String status = "delDevice, success, dev=" + LogUtil.fuzzy(deviceInfo.device_id);
        task.logStatus(status);
        Logger.i(TAG, status);
        // Only failures call reportStatus; success is only logged.
        task.listener.onSucceeded(RemoteDeleteDeviceTask.CODE_DELETE_SUCCESS, status);
    }
}
