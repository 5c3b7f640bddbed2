package com.velravik.sdk.platform.constant.device;

import java.util.List;

/**
 * A product class of a device, as the platform's class_code lists them by name (comma separated).
 */
public enum ProductType {
    IPC,
    HUB,
    NVR,
    DVR,
    DOORBELL,
    VISUAL_GARAGE_DOOR,
    DV,
    INFRARED_HUB;

    public static List<ProductType> handleDeviceProductCodeArg(String classCode) {
        return NameList.parse(ProductType.class, classCode);
    }
}
