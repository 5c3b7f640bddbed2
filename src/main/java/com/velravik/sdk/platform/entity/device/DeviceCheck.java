package com.velravik.sdk.platform.entity.device;

/**
 * Selection mark of a device in the multi-screen picker.
 */
public enum DeviceCheck {
    DEVICE_CHECKED
}
