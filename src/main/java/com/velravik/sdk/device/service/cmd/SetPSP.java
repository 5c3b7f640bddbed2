/*
 * Narrows the inherited send to preset requests. Whether a preset is stored, renamed or cleared
 * depends only on the request's contents.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPSPRequest;

/**
 * Stores, renames or clears a preset.
 */
public class SetPSP extends BaseCmd {

    /**
     * Hands the three arguments to send and returns its result.
     */
    public int call(CmdDeviceInfo info, SetPSPRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
