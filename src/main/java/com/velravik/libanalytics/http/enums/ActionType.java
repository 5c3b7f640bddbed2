package com.velravik.libanalytics.http.enums;

/**
 * 动作细分；NULL 表示无细分。The P95 value also starts the name of the saved log file.
 */
public enum ActionType {
    NULL(""),
    EVENT_TYPE_COMMON("common"),
    EVENT_TYPE_LIVE_VIDEO("live_video"),
    EVENT_TYPE_LIVE_VIDEO_P95("live_video_p95");

    private final String value;

    ActionType(String value) {
        this.value = value;
    }

    public String getTypeValue() {
        return value;
    }
}
