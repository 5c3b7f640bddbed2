/*
 * Sent as "GetBaseInfo"; the JSON answer is read into a GetBaseInfoResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;

/**
 * Reads the firmware details.
 */
public class GetBaseInfo extends BaseCmd {

    /**
     * Fields whose names match keys of the answer are filled; the returned code is 0 on success.
     */
    public int call(CmdDeviceInfo info, GetBaseInfoRequest request, GetBaseInfoResponse response) {
        return send(info, request, response);
    }
}
