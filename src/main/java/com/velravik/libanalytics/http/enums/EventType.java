/*
 * Gives each upload-url event type the string that getTypeName returns; its one constant yields
 * "ninety_fifth".
 */
package com.velravik.libanalytics.http.enums;

/**
 * 请求上传地址时的事件类型
 */
public enum EventType {
    EVENT_TYPE_NINTY_FIFTH("ninety_fifth");

    private final String value;

    EventType(String value) {
        this.value = value;
    }

    public String getTypeName() {
        return value;
    }
}
