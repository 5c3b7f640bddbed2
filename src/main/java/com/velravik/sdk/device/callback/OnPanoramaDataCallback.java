package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Receives the data of a panorama that the device draws. It comes as the device's extend data, so
 * it is registered with the extend dispatcher.
 */
public interface OnPanoramaDataCallback extends OnExtendDataCallback {
    void onReceiver(String callId, MsgType msgType, byte[] data);

    @Override
    default void onRecieve(String devId, MsgType msgType, byte[] data) {
        onReceiver(devId, msgType, data);
    }
}
