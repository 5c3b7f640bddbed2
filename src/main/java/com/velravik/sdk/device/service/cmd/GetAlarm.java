/*
 * Sent as "GetAlarm"; the JSON answer is read into a GetAlarmResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;

/**
 * Reads the detection settings.
 */
public class GetAlarm extends BaseCmd {

    /**
     * Response fields named like keys of the answer are set; the answer's code is returned, 0
     * meaning success.
     */
    public int call(CmdDeviceInfo info, GetAlarmRequest request, GetAlarmResponse response) {
        return send(info, request, response);
    }
}
