/*
 * Delivers a successful batch cloud-state result to the manager's listener.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.zendanor.video.cloud.model.DeviceCloudInfo;

import java.util.List;

class CloudStateListCallback implements rx.functions.Action1<List<DeviceCloudInfo>> {
    final CloudSdControlManager manager;

    CloudStateListCallback(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(List<DeviceCloudInfo> clouds) {
        Logger.info("CloudSDControlManager", "getCloudStateByList, success");
        // A null list or absent listener drops the result after the success log, and no empty
        // placeholder is sent here.
        if (clouds != null && this.manager.callback != null) {
            this.manager.callback.onCloudStateList(clouds);
        }
    }
}
