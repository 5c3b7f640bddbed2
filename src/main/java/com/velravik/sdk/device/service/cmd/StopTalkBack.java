/*
 * Closes the talk channel that StartTalkBack opened by forwarding a typed request to the inherited
 * send.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;

/**
 * Closes the talk channel.
 */
public class StopTalkBack extends BaseCmd {

    /**
     * Nothing is checked here, and send's result is returned untouched.
     */
    public int call(CmdDeviceInfo info, StopTalkBackRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
