package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;

/**
 * Hands a native connection status to the listener of its device; 0 when there is none.
 */
class ConnectionNativeCallback implements OnConnectionStatusCallback {
    final ConnectionDispatcher dispatcher;

    ConnectionNativeCallback(ConnectionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public int onChanged(String devId, int connStatus) {
        OnConnectionStatusCallback callback = dispatcher.callbacks.get(devId);
        return callback == null ? 0 : callback.onChanged(devId, connStatus);
    }
}
