package com.velravik.sdk.device.service.request;

/**
 * Turns the pan-tilt to a stored preset.
 */
public class CallPspRequest extends ChannelRequest {
    private int psp_id;

    public CallPspRequest(int ch_no, int psp_id) {
        setCh_no(ch_no);
        this.psp_id = psp_id;
    }
}
