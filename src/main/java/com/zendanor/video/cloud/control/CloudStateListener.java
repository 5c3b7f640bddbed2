/*
 * Forwards a fetched DeviceCloudInfo to the manager's callback after logging whether the info and
 * the callback are present, and skips the callback when either one is null.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.zendanor.video.cloud.model.DeviceCloudInfo;

import rx.functions.Action1;

class CloudStateListener implements Action1<DeviceCloudInfo> {
    final CloudSdControlManager manager;

    CloudStateListener(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(DeviceCloudInfo deviceCloudInfo) {
        // Logs booleans rather than the objects themselves.
        Logger.log("CloudSDControlManager", "getCloudState, assert, deviceCloudInfo=" + (deviceCloudInfo != null) + ", listener=" + (manager.callback != null));
        if (deviceCloudInfo != null && manager.callback != null) {
            manager.callback.onCloudStateCallback(deviceCloudInfo);
        }
    }
}
