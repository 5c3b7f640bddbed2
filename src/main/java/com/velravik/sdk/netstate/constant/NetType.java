package com.velravik.sdk.netstate.constant;

/**
 * The kind of network the device is on.
 */
public enum NetType {
    NONE,
    WIFI,
    MOBILE
}
