/*
 * Sent as "GetSdcStatus"; the JSON answer is read into a GetSdcStatusResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;

/**
 * Checks the SD card.
 */
public class GetSdcStatus extends BaseCmd {

    /**
     * Fields whose names match keys of the answer are filled; the returned code is 0 on success.
     */
    public int call(CmdDeviceInfo info, GetSdcStatusRequest request, GetSdcStatusResponse response) {
        return send(info, request, response);
    }
}
