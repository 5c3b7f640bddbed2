package com.velravik.sdk.platform.entity.v5;

/**
 * How a device relates to the signed-in account, as the platform's device-info answer gives it.
 */
public enum PlugDevStatus {
    ISMY(1),
    MAYBEMY(2),
    ISOTHER(3),
    ISOTHER_HAS_CLOUD(4),
    SHARE(5),
    VELRAVIK_SHARE(6);

    private final int type;

    PlugDevStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Null for an unknown value.
     */
    public static PlugDevStatus getPlugDevStatus(int type) {
        for (PlugDevStatus status : values()) {
            if (status.type == type) {
                return status;
            }
        }
        return null;
    }
}
