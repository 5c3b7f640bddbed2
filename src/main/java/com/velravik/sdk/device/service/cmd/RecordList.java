/*
 * Sent as "RecordList"; the JSON answer is read into a RecordListResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.request.RecordListRequest;

/**
 * Lists SD-card recordings.
 */
public class RecordList extends BaseCmd {

    /**
     * Response fields named like keys of the answer are set; the answer's code is returned, 0
     * meaning success.
     */
    public int call(CmdDeviceInfo info, RecordListRequest request, RecordListResponse response) {
        return send(info, request, response);
    }
}
