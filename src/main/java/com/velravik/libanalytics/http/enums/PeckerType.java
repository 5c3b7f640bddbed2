/*
 * Maps each event size class to its getTypeValue string: "little", "event" or "big".
 */
package com.velravik.libanalytics.http.enums;

/**
 * 事件大类：小事件、一般事件、大事件
 */
public enum PeckerType {
    EVENT_TYPE_LITTLE("little"),
    EVENT_TYPE_EVENT("event"),
    EVENT_TYPE_BIG("big");

    private final String value;

    PeckerType(String value) {
        this.value = value;
    }

    public String getTypeValue() {
        return value;
    }
}
