package com.velravik.sdk.device;

/**
 * Receives the native library's debug text.
 */
public interface OnDebugListener {
    void onDebug(String text);
}
