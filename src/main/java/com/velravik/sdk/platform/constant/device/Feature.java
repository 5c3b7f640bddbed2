package com.velravik.sdk.platform.constant.device;

import java.util.List;

/**
 * A feature of a device, as the platform's device_feature lists them by name (comma separated).
 */
public enum Feature {
    FISH_EYE,
    FISH_EYE_EXTERNAL,
    EAPIL_720_FISH_EYE,
    DVR_OR_NVR_TYPE_MULTI_CHAN,
    DVR_OR_NVR_NO_MULTI_CHAN,
    DVR_OR_NVR_TYPE_SPLIT,
    HILINK_PUSH,
    SINGLE_CONNECTION,
    PORTRAIT;

    public static List<Feature> handlerDeviceFeatures(String deviceFeature) {
        return NameList.parse(Feature.class, deviceFeature);
    }
}
