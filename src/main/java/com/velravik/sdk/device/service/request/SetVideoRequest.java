package com.velravik.sdk.device.service.request;

/**
 * Sets the picture quality of a channel (0 low, 1 high).
 */
public class SetVideoRequest extends ChannelRequest {
    private int video_quality;

    public SetVideoRequest(int ch_no, int video_quality) {
        setCh_no(ch_no);
        this.video_quality = video_quality;
    }
}
