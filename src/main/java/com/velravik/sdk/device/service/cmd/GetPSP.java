/*
 * Sent as "GetPSP"; the JSON answer is read into a GetPSPResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.request.GetPSPRequest;

/**
 * Reads the preset slots.
 */
public class GetPSP extends BaseCmd {

    /**
     * Fields whose names match keys of the answer are filled; the returned code is 0 on success.
     */
    public int call(CmdDeviceInfo info, GetPSPRequest request, GetPSPResponse response) {
        return send(info, request, response);
    }
}
