package com.velravik.sdk.device.constant;

/**
 * How the SDK user signs in to the device servers.
 */
public enum AuthType {
    ACCOUNT(0);

    private final int value;

    AuthType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
