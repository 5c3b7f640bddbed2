package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.device.service.request.StartVideoRequest;

/**
 * Opens the live stream of a channel on the device info's connection.
 */
public class StartVideo extends BaseCmd {

    public int call(CmdDeviceInfo info, StartVideoRequest request, StartVideoResponse response) {
        return send(info, request, response);
    }
}
