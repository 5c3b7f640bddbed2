/*
 * Handles a successful plug device info request by moving the chain on to deleting owned devices.
 * The result itself is not read; deleteOwnedDevices takes ownership from DeviceCache.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;

import rx.functions.Action1;

class PlugDeviceInfoSuccessAction implements Action1<PlugGetDeviceInfoListResult> {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;

    PlugDeviceInfoSuccessAction(RemoteDeleteDeviceTask task) {
        this.task = task;
    }

    @Override
    public void call(PlugGetDeviceInfoListResult result) {
        task.logStatus("getPlugDeviceInfo, success");
        Logger.i(TAG, "getPlugDeviceInfo, success");
        task.deleteOwnedDevices();
    }
}
