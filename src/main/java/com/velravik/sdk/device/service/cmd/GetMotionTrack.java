/*
 * Sent as "GetMotionTrack"; the JSON answer is read into a GetMotionTrackResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetMotionTrackResponse;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;

/**
 * Reads whether motion tracking is on.
 */
public class GetMotionTrack extends BaseCmd {

    /**
     * Each response field named like a key of the answer is set from it; the answer's code is
     * returned.
     */
    public int call(CmdDeviceInfo info, GetMotionTrackRequest request, GetMotionTrackResponse response) {
        return send(info, request, response);
    }
}
