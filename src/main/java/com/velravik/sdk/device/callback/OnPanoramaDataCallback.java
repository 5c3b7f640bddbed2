package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.constant.MsgType;

/**
 * Receives the data of a panorama that the device draws.
 */
public interface OnPanoramaDataCallback {
    void onReceiver(String callId, MsgType msgType, byte[] data);
}
