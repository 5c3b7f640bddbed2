package com.velravik.sdk.device.service.request;

/**
 * Asks for a panorama; the packet of its picture carries request_id.
 */
public class DrawPanoramaRequest extends ChannelRequest {
    private int request_id;

    public DrawPanoramaRequest(int ch_no, int request_id) {
        setCh_no(ch_no);
        this.request_id = request_id;
    }
}
