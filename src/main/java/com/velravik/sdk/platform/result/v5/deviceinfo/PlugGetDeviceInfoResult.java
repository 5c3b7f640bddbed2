package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;

import java.util.List;

/**
 * The platform's device-info answer. The service puts its devices into DeviceCache before the
 * caller sees it (cacheDevices).
 */
public class PlugGetDeviceInfoResult extends BaseResponse {

    public List<PlugDeviceInfo> devices;

    /**
     * Null when the answer does not hold the device.
     */
    public PlugDevStatus getPlugDevStatus(String deviceId) {
        PlugDeviceInfo info = find(deviceId);
        return info == null ? null : PlugDevStatus.getPlugDevStatus(info.status);
    }

    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    public String getDeviceThirdOwnerName(String deviceId) {
        PlugDeviceInfo info = find(deviceId);
        return info == null ? null : info.trd_owner_name;
    }

    /**
     * Updates each device of the answer in DeviceCache, with its status and its share type.
     */
    public void cacheDevices() {
        if (devices == null) {
            return;
        }
        for (PlugDeviceInfo info : devices) {
            DeviceCache.getInstance().updateDevice(info, "PlugGetDeviceInfo");
            DeviceCache.getInstance().getDevice(info.device_id).setPlugDevStatus(PlugDevStatus.getPlugDevStatus(info.status));
            DeviceCache.getInstance().getDevice(info.device_id).setShareType(ShareType.getShareType(info.share_type));
        }
    }

    private PlugDeviceInfo find(String deviceId) {
        if (devices != null && deviceId != null) {
            for (PlugDeviceInfo info : devices) {
                if (deviceId.equals(info.device_id)) {
                    return info;
                }
            }
        }
        return null;
    }
}
