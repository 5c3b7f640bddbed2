/*
 * Takes the same StopPlayRecordRequest type as StopPlayRecord and, like it, only forwards to the
 * inherited send.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

/**
 * Stops the playback that playRecordForSnap started.
 */
public class StopPlayRecordForSnap extends BaseCmd {

    /**
     * Hands over all three arguments and returns send's result.
     */
    public int call(CmdDeviceInfo info, StopPlayRecordRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
