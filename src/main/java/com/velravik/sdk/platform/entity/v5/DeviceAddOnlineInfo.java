package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.device.OnlineType;

/**
 * Whether a device is added to an account, and whether it is online.
 */
public class DeviceAddOnlineInfo {

    String device_id;
    int online;

    public OnlineType getOnlineType() {
        return OnlineType.getOnlineType(online);
    }

    @Override
    public String toString() {
        return "DeviceAddOnlineInfo{device_id=" + device_id + ", online=" + online + "}";
    }
}
