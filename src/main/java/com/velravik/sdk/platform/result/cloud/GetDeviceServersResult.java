package com.velravik.sdk.platform.result.cloud;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.Map;

/**
 * The cloud server address of each asked device.
 */
public class GetDeviceServersResult extends BaseResponse {

    @SerializedName("body")
    Map<String, String> servers;
}
