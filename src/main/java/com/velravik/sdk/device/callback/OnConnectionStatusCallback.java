package com.velravik.sdk.device.callback;

/**
 * Told when a connection to the device drops (status 0).
 */
public interface OnConnectionStatusCallback {
    int onChanged(String devId, int connStatus);
}
