package com.velravik.sdk.platform.constant.device;

/**
 * How the user got the device: added it, or received it as a share.
 */
public enum GetType {
    ADD,
    SHARE;

    public static GetType getGetType(int getType) {
        return getType == 1 ? SHARE : ADD;
    }
}
