package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.constant.MsgType;

/**
 * Receives the raw packets that a device sends back on its command connection.
 */
public interface OnExtendDataCallback {
    void onRecieve(String devId, MsgType msgType, byte[] data);
}
