/*
 * Gives each user action the lowercase string that getTypeValue returns, which is the constant
 * name without its EVENT_TYPE_ prefix; for example, EVENT_TYPE_WATCH gives "watch".
 */
package com.velravik.libanalytics.http.enums;

/**
 * 用户动作
 */
public enum PeckerAction {
    EVENT_TYPE_PANORAMA_DRAWING("panorama_drawing"),
    EVENT_TYPE_LOGIN("login"),
    EVENT_TYPE_CALL("call"),
    EVENT_TYPE_DELETE("delete"),
    EVENT_TYPE_WATCH("watch");

    private final String value;

    PeckerAction(String value) {
        this.value = value;
    }

    public String getTypeValue() {
        return value;
    }
}
