package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.Map;

/**
 * The push switch (1 on, 0 off) of each message type of a device.
 */
public class GetMsgTypePushSwitchResult extends BaseResponse {

    Map<String, Integer> type_switch;

    public Map<String, Integer> getTypeSwitch() {
        return type_switch;
    }
}
