package com.velravik.sdk.device.constant;

/**
 * Kind of live connection to the device.
 */
public enum LiveType {
    NORMAL
}
