package com.velravik.sdk.device.service.request;

/**
 * Asks for the guard plans and detection levels of a channel.
 */
public class GetSafeGuardPlanRequest extends ChannelRequest {

    public GetSafeGuardPlanRequest(int ch_no) {
        setCh_no(ch_no);
    }
}
