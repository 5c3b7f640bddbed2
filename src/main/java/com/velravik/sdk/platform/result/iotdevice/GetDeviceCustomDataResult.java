package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * The custom data that the platform keeps for a device channel under one key.
 */
public class GetDeviceCustomDataResult extends BaseResponse {

    public String data;
}
