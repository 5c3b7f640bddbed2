/*
 * Sent under its class name "CallPsp" with a CallPspRequest as JSON.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPspRequest;

/**
 * Turns the pan-tilt to a preset.
 */
public class CallPsp extends BaseCmd {

    /**
     * A plain BaseCmdResponse gets no fields filled by send; only the returned code tells the
     * outcome.
     */
    public int call(CmdDeviceInfo info, CallPspRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
