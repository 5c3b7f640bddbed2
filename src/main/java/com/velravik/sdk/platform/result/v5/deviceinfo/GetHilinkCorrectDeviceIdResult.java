package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.HashMap;

/**
 * The platform's id for each host device id that it knows; an unknown id has no entry.
 */
public class GetHilinkCorrectDeviceIdResult extends BaseResponse {

    @SerializedName("body")
    public HashMap<String, String> response;
}
