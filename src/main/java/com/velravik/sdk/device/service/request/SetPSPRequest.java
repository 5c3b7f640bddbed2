package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.Psp_PspInfo;

/**
 * Stores a preset at the current direction, renames it, or clears it when psp is not set.
 */
public class SetPSPRequest extends ChannelRequest {
    private Psp_PspInfo psp;

    public SetPSPRequest(int ch_no, Psp_PspInfo psp) {
        setCh_no(ch_no);
        this.psp = psp;
    }
}
