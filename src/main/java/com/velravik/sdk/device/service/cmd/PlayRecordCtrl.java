/*
 * Sent as "PlayRecordCtrl" with a PlayRecordCtrlRequest serialized to JSON.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordCtrlRequest;

/**
 * Pauses, resumes or speeds the SD-card playback.
 */
public class PlayRecordCtrl extends BaseCmd {

    /**
     * A plain BaseCmdResponse gets no fields filled by send; only the returned code tells the
     * outcome.
     */
    public int call(CmdDeviceInfo info, PlayRecordCtrlRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
