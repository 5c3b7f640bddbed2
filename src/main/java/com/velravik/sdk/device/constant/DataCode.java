package com.velravik.sdk.device.constant;

/**
 * Codec of a video frame; intVal is the codec type that the decoder takes.
 */
public enum DataCode {
    H265(4);

    private final int val;

    DataCode(int val) {
        this.val = val;
    }

    public int intVal() {
        return val;
    }
}
