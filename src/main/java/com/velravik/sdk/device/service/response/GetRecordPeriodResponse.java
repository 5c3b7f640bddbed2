package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * One entry per asked period: 1 when it holds a recording, else 0.
 */
public class GetRecordPeriodResponse extends BaseCmdResponse {
    private int[] status;

    public int[] getStatus() {
        return status;
    }
}
