package com.velravik.sdk.platform.constant.device;

/**
 * Presence of a device, as the platform's online value gives it.
 */
public enum OnlineType {
    OFFLINE(0),
    ONLINE(1),
    SUSPEND(2),
    SLEEP(3);

    private final int value;

    OnlineType(int value) {
        this.value = value;
    }

    /**
     * An unknown value counts as offline.
     */
    public static OnlineType getOnlineType(int online) {
        for (OnlineType type : values()) {
            if (type.value == online) {
                return type;
            }
        }
        return OFFLINE;
    }
}
