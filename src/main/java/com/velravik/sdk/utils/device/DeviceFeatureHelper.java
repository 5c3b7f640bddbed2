package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Feature checks that the platform's device features answer.
 */
public class DeviceFeatureHelper {

    public static boolean isSupportHilinkPush(Device device) {
        return hasFeature(device, Feature.HILINK_PUSH);
    }

    /**
     * A single-connection device carries talk over its video connection.
     */
    public static boolean isSingleConnection(Device device) {
        return hasFeature(device, Feature.SINGLE_CONNECTION);
    }

    public static boolean isPortrait(Device device) {
        return hasFeature(device, Feature.PORTRAIT);
    }

    private static boolean hasFeature(Device device, Feature feature) {
        return device != null && device.getFeatures() != null && device.getFeatures().contains(feature);
    }
}
