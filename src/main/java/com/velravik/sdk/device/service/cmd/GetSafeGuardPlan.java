/*
 * Sent as "GetSafeGuardPlan"; the JSON answer is read into a GetSafeGuardPlanResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;

/**
 * Reads the guard plans.
 */
public class GetSafeGuardPlan extends BaseCmd {

    /**
     * Each response field named like a key of the answer is set from it; the answer's code is
     * returned.
     */
    public int call(CmdDeviceInfo info, GetSafeGuardPlanRequest request, GetSafeGuardPlanResponse response) {
        return send(info, request, response);
    }
}
