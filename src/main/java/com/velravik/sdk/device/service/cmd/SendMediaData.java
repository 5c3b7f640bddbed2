/*
 * Gives the inherited send a signature typed to the talk-audio frame request, and adds no checks
 * or state.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;

/**
 * Sends one frame of talk audio.
 */
public class SendMediaData extends BaseCmd {

    /**
     * Passes all three arguments straight on and returns send's int result unchanged.
     */
    public int call(CmdDeviceInfo info, SendMediaDataRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
