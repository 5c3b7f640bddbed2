package com.velravik.sdk.device.service.request;

/**
 * Asks whether the SD card of a channel works.
 */
public class GetSdcStatusRequest extends ChannelRequest {

    public void setChannelNo(int channelNo) {
        setCh_no(channelNo);
    }
}
