/*
 * Sent as "GetPspImage"; the JSON answer is read into a GetPspImageResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import com.velravik.sdk.device.service.request.GetPspImageRequest;

/**
 * Reads the picture of a preset.
 */
public class GetPspImage extends BaseCmd {

    /**
     * Each response field named like a key of the answer is set from it; the answer's code is
     * returned.
     */
    public int call(CmdDeviceInfo info, GetPspImageRequest request, GetPspImageResponse response) {
        return send(info, request, response);
    }
}
