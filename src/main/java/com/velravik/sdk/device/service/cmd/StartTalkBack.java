/*
 * Starts talk-back through the inherited send and is answered with a StartTalkBackResponse. Talk
 * frames then go out through the separate SendMediaData command.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;

/**
 * Opens the talk channel; code 20181 when someone is already talking.
 */
public class StartTalkBack extends BaseCmd {

    /**
     * Returns send's result unchanged, with no check of its own.
     */
    public int call(CmdDeviceInfo info, StartTalkBackRequest request, StartTalkBackResponse response) {
        return send(info, request, response);
    }
}
