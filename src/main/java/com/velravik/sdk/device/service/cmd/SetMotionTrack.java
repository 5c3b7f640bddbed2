/*
 * Routes a motion-tracking switch request through the inherited send. The class only narrows the
 * parameter types.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetMotionTrackRequest;

/**
 * Turns motion tracking on or off.
 */
public class SetMotionTrack extends BaseCmd {

    /**
     * The int result comes straight from send, unaltered.
     */
    public int call(CmdDeviceInfo info, SetMotionTrackRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
