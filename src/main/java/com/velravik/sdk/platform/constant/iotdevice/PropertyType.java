package com.velravik.sdk.platform.constant.iotdevice;

/**
 * Key of a device's custom data kept by the platform.
 */
public enum PropertyType {
    IR_CONTROLLER
}
