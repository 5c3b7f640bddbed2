/*
 * Keeps one connection-status listener per device id; construction registers a native callback
 * that looks up and calls the stored listener for each status change.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One connection-status listener per device id; a new one replaces the old.
 */
public class ConnectionDispatcher {
    /**
     * Read by ConnectionNativeCallback while register and unregister change it, hence a concurrent
     * map.
     */
    final Map<String, OnConnectionStatusCallback> callbacks = new ConcurrentHashMap<>();

    ConnectionDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerConnStatusCallback(new ConnectionNativeCallback(this));
    }

    public void register(String devId, OnConnectionStatusCallback callback) {
        callbacks.put(devId, callback);
    }

    public void unregister(String devId) {
        callbacks.remove(devId);
    }
}
