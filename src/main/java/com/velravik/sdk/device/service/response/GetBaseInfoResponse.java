package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Firmware details of the device.
 */
public class GetBaseInfoResponse extends BaseCmdResponse {
    private String api_ver;

    public String getApi_ver() {
        return api_ver;
    }
}
