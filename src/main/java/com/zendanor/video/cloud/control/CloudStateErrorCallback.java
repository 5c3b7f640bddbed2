/*
 * Handles a failed cloud-state query by logging the error's code and, when the manager has a
 * listener, still sending it an empty DeviceCloudInfo so the listener gets a reply on failure too.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.model.DeviceCloudInfo;

class CloudStateErrorCallback implements rx.functions.Action1<Throwable> {
    final CloudSdControlManager manager;

    CloudStateErrorCallback(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error("CloudSDControlManager", "getCloudState, error, throwable=" + LogUtil.codeOf(throwable));
        // The listener is read from the manager at call time, and with none set the failure is
        // only logged.
        if (this.manager.callback != null) {
            Logger.warn("CloudSDControlManager", "getCloudState, error, callback empty body");
            this.manager.callback.onCloudStateCallback(new DeviceCloudInfo());
        }
    }
}
