/*
 * Binds the pan-tilt direction request to the inherited send, with no state or checks of its own.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;

/**
 * Turns the pan-tilt.
 */
public class SetDevDirection extends BaseCmd {

    /**
     * Returns whatever send returns for these three arguments.
     */
    public int call(CmdDeviceInfo info, SetDevDirectionRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
