/*
 * Sent as "GetDevDirection"; the JSON answer is read into a GetDevDirectionResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;

/**
 * Reads the pan-tilt angles.
 */
public class GetDevDirection extends BaseCmd {

    /**
     * Each response field named like a key of the answer is set from it; the answer's code is
     * returned.
     */
    public int call(CmdDeviceInfo info, GetDevDirectionRequest request, GetDevDirectionResponse response) {
        return send(info, request, response);
    }
}
