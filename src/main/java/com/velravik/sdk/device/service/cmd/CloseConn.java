package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CloseConnRequest;

/**
 * Closes one connection to the device, and every stream on it.
 */
public class CloseConn extends BaseCmd {

    public int call(CmdDeviceInfo info, CloseConnRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
