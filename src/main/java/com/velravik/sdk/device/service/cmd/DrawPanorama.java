package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DrawPanoramaRequest;

/**
 * Sweeps the pan-tilt over its range; the picture of the sweep comes back as extend data.
 */
public class DrawPanorama extends BaseCmd {

    public int call(CmdDeviceInfo info, DrawPanoramaRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
