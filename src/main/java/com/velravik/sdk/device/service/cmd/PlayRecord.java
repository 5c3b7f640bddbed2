/*
 * Sent as "PlayRecord" with a PlayRecordRequest, the request type PlayRecordForSnap also takes.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;

/**
 * Plays an SD-card recording from a given second.
 */
public class PlayRecord extends BaseCmd {

    /**
     * No fields of a plain BaseCmdResponse are filled; only the returned code reports the result.
     */
    public int call(CmdDeviceInfo info, PlayRecordRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
