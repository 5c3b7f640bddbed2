package com.velravik.sdk.device.callback;

/**
 * Native status of a device: 0 offline, 1 online, 2 asleep.
 */
public interface OnDevStatusChangeCallback {
    int onDevStatusChanged(int reserved, int status);
}
