package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.zendanor.video.cloud.model.DeviceCloudInfo;

import java.util.List;

/**
 * Success path of getCloudStateByList; forwards the list only when it is non-null and a listener
 * is set.
 */
class CloudStateListCallback implements rx.functions.Action1<List<DeviceCloudInfo>> {
    final CloudSDControlManager manager;

    CloudStateListCallback(CloudSDControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(List<DeviceCloudInfo> clouds) {
        Logger.info("CloudSDControlManager", "getCloudStateByList, success");
        if (clouds != null && this.manager.callbackListener != null) {
            this.manager.callbackListener.onCloudStateList(clouds);
        }
    }
}
