/*
 * Sent as "GetRecordPeriod"; the JSON answer is read into a GetRecordPeriodResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;

/**
 * Tells which periods hold SD-card recordings.
 */
public class GetRecordPeriod extends BaseCmd {

    /**
     * Response fields named like keys of the answer are set, keys with no such field are ignored,
     * and the code is returned.
     */
    public int call(CmdDeviceInfo info, GetRecordPeriodRequest request, GetRecordPeriodResponse response) {
        return send(info, request, response);
    }
}
