package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * The door's state after a control command: 1 open, 0 closed.
 */
public class ControlGarageDoorResult extends BaseResponse {

    int door_state;

    public boolean isOpen() {
        return door_state == 1;
    }
}
