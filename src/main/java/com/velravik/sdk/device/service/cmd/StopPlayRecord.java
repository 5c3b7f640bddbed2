/*
 * Ends SD-card playback by passing a StopPlayRecordRequest to the inherited send, with no logic
 * beyond that.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

/**
 * Stops SD-card playback.
 */
public class StopPlayRecord extends BaseCmd {

    /**
     * Returns the result of send directly.
     */
    public int call(CmdDeviceInfo info, StopPlayRecordRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
