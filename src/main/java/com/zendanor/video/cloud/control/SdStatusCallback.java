/*
 * Forwards a successful SD status response from the device to the CloudSdControlManager's
 * listener, logging each step.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

class SdStatusCallback implements rx.functions.Action1<GetSdcStatusResponse> {
    final CloudSdControlManager manager;

    SdStatusCallback(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(GetSdcStatusResponse response) {
        Logger.info("CloudSDControlManager", "getSdState, command success");
        // The manager's listener is read at call time, so one set after the request still receives
        // it, and with none the response is dropped after logging.
        if (this.manager.callback != null) {
            Logger.info("CloudSDControlManager", "getSdState, command success, callback");
            this.manager.callback.onSdStatusResponse(response);
        }
    }
}
