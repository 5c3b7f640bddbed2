package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Hands native extend data to the dispatcher, on the native thread.
 */
class ExtendNativeCallback implements OnExtendDataCallback {
    final ExtendDispatcher dispatcher;

    ExtendNativeCallback(ExtendDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onRecieve(String devId, MsgType msgType, byte[] data) {
        dispatcher.dispatch(devId, msgType, data);
    }
}
