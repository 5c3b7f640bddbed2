package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;

/**
 * Sends a raw packet; the device answers through the extend dispatcher.
 */
public class SendDanaData extends BaseCmd {

    public int call(CmdDeviceInfo info, SendDanaDataRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
