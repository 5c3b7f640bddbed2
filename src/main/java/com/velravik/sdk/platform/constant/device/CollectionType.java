package com.velravik.sdk.platform.constant.device;

/**
 * Whether the user marked the device as a favourite (is_like).
 */
public enum CollectionType {
    NORMAL,
    COLLECTED;

    public static CollectionType getCollectionType(int isLike) {
        return isLike == 1 ? COLLECTED : NORMAL;
    }
}
