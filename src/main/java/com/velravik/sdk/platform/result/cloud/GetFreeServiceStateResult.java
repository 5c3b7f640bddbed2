package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Whether a device has its free cloud service, and on which storage (usb_ssd).
 */
public class GetFreeServiceStateResult extends BaseResponse {

    int state;
    int usb_ssd;

    public boolean isOpened() {
        return state == 1;
    }

    public int getUsbSsd() {
        return usb_ssd;
    }
}
