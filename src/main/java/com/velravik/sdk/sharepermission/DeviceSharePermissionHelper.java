package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * What the owner of a shared device lets the receiver see.
 */
public class DeviceSharePermissionHelper {

    /**
     * True when the device is shared with its alarm messages and cloud records.
     */
    public static boolean isGivenAlarmPushPermission(Device device) {
        return device.getShareType() == ShareType.SHARE_WITH_CVR_MSG;
    }
}
