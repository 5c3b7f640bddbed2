/*
 * Typed front for sending a detection-settings change through the inherited send. It holds no
 * state.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetAlarmRequest;

/**
 * Changes the detection settings.
 */
public class SetAlarm extends BaseCmd {

    /**
     * Forwards the arguments as given and returns send's int result.
     */
    public int call(CmdDeviceInfo info, SetAlarmRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
