/*
 * Handles a failed batch cloud-state query by logging the error's code only, so the manager's
 * listener gets no call and receives no list for that request.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class CloudStateListErrorCallback implements rx.functions.Action1<Throwable> {
    final CloudSdControlManager manager;

    CloudStateListErrorCallback(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error("CloudSDControlManager", "getCloudStateByList, error, throwable=" + LogUtil.codeOf(throwable));
    }
}
