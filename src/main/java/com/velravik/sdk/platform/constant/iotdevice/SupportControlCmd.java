package com.velravik.sdk.platform.constant.iotdevice;

/**
 * A control command an IoT device function supports (key of its constraint map).
 */
public enum SupportControlCmd {
}
