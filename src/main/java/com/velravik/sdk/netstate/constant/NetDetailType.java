package com.velravik.sdk.netstate.constant;

/**
 * The network the device is on, with the generation of a mobile one.
 */
public enum NetDetailType {
    NONE,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G
}
