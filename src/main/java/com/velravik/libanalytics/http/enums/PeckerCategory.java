/*
 * Maps each module constant to the lowercase string from getTypeValue, which is its name without
 * EVENT_TYPE_; for example, EVENT_TYPE_AUDIO gives "audio".
 */
package com.velravik.libanalytics.http.enums;

/**
 * 事件所属的模块
 */
public enum PeckerCategory {
    EVENT_TYPE_OTHER("other"),
    EVENT_TYPE_ACCOUNT("account"),
    EVENT_TYPE_AUDIO("audio"),
    EVENT_TYPE_DEVICE("device"),
    EVENT_TYPE_VIDEO("video");

    private final String value;

    PeckerCategory(String value) {
        this.value = value;
    }

    public String getTypeValue() {
        return value;
    }
}
