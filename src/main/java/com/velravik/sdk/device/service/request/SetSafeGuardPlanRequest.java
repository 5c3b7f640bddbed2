package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;

/**
 * Replaces the guard plans and detection levels of a channel and turns guarding on or off.
 */
public class SetSafeGuardPlanRequest extends ChannelRequest {
    private boolean open_status;
    private GetSafeGuardPlanResponse.SafeGuardItem item;
    private GetSafeGuardPlanResponse.SafeGuardPlan[] plans;

    public SetSafeGuardPlanRequest(boolean open, int ch_no, GetSafeGuardPlanResponse.SafeGuardItem item,
                                   GetSafeGuardPlanResponse.SafeGuardPlan[] plans) {
        setCh_no(ch_no);
        this.open_status = open;
        this.item = item;
        this.plans = plans;
    }
}
