package com.velravik.sdk.platform.entity.v5;

/**
 * The kind of account a third-party login comes from.
 */
public enum AccountType {
    HUAWEI(7);

    private final int type;

    AccountType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Null for an unknown value.
     */
    public static AccountType getAccoutType(int type) {
        for (AccountType accountType : values()) {
            if (accountType.type == type) {
                return accountType;
            }
        }
        return null;
    }
}
