package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.v5.DeviceAddOnlineInfo;

import java.util.List;

/**
 * Whether each asked device is added to an account, and whether it is online.
 */
public class DeviceCheckIsAddResult extends BaseResponse {

    @SerializedName("body")
    List<DeviceAddOnlineInfo> infos;

    public List<DeviceAddOnlineInfo> getInfos() {
        return infos;
    }
}
