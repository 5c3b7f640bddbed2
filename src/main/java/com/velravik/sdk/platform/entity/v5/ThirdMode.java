package com.velravik.sdk.platform.entity.v5;

/**
 * What a third-party login hands the platform: an authorization code.
 */
public enum ThirdMode {
    CODE(1);

    private final int type;

    ThirdMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
