/*
 * Sends a guard-plan replacement through the inherited send, typed so that only that request fits.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;

/**
 * Replaces the guard plans.
 */
public class SetSafeGuardPlan extends BaseCmd {

    /**
     * Does no work before or after send, and returns its int result as is.
     */
    public int call(CmdDeviceInfo info, SetSafeGuardPlanRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
