package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Whether the platform pushes a device's messages at all.
 */
public class GetMsgPushSwitchResult extends BaseResponse {

    int push_switch;

    public boolean isOpen() {
        return push_switch == 1;
    }
}
