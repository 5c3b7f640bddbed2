package com.zendanor.video.common.util;

import com.velravik.sdk.device.constant.DeviceType;

public class DeviceTypeConverter {

    /**
     * The device kind as the cloud order page names it: the NVR and DVR variants by their family,
     * the others by their own name.
     */
    public static String convert(DeviceType deviceType) {
        String name = deviceType.name();
        return name.startsWith("NVR") ? "NVR" : name.startsWith("DVR") ? "DVR" : name;
    }
}
