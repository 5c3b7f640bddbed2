/*
 * Typed wrapper over the inherited send for picture-quality changes. It takes a SetVideoResponse
 * instead of the plain base response.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.request.SetVideoRequest;

/**
 * Sets the picture quality.
 */
public class SetVideo extends BaseCmd {

    /**
     * The result is send's int, unchanged.
     */
    public int call(CmdDeviceInfo info, SetVideoRequest request, SetVideoResponse response) {
        return send(info, request, response);
    }
}
