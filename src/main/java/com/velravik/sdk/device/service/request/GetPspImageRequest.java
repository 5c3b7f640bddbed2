package com.velravik.sdk.device.service.request;

/**
 * Asks for the picture that the device took when a preset was stored.
 */
public class GetPspImageRequest extends ChannelRequest {
    private int psp_id;

    public GetPspImageRequest(int ch_no, int psp_id) {
        setCh_no(ch_no);
        this.psp_id = psp_id;
    }
}
