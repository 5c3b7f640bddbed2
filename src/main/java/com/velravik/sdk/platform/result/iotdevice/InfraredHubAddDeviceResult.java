package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class InfraredHubAddDeviceResult extends BaseResponse {

    /**
     * The id that the platform gave the new sub device.
     */
    public String device_id;
}
