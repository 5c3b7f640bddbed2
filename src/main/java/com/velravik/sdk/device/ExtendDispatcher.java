/*
 * Keeps a list of extend-data callbacks per device id and fans messages out to them through
 * dispatch; at construction the native layer receives an ExtendNativeCallback bound to this
 * instance. Registration changes are synchronized, but dispatch isn't. It relies on the concurrent
 * map and copy-on-write lists, so it iterates a snapshot of the list taken when its loop starts.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendDispatcher implements ICallback<OnExtendDataCallback> {

    private volatile Map<String, List<OnExtendDataCallback>> callbacks = new ConcurrentHashMap<>();

    ExtendDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerExtendDataCallback(new ExtendNativeCallback(this));
    }

    @Override
    public synchronized int getCallbacksCount(String devId) {
        if (callbacks == null || callbacks.isEmpty()) {
            return 0;
        }
        List<OnExtendDataCallback> callbackList = callbacks.get(devId);
        if (callbackList == null) {
            return 0;
        }
        return callbackList.size();
    }

    @Override
    public synchronized void unregisterAll(String devId) {
        if (callbacks == null) return;
        // Clearing the removed list also empties it for any other holder of the same reference.
        List<OnExtendDataCallback> callbackList = callbacks.remove(devId);
        if (callbackList != null) {
            callbackList.clear();
        }
    }

    @Override
    public synchronized void unregisterEveryThing() {
        // ConcurrentHashMap's key set tolerates removal during iteration, so removing each device
        // inside this loop throws no ConcurrentModificationException.
        for (String devId : callbacks.keySet()) {
            unregisterAll(devId);
        }
    }

    final void dispatch(String devId, MsgType msgType, byte[] data) {
        if (callbacks == null) return;
        List<OnExtendDataCallback> callbackList = callbacks.get(devId);
        if (callbackList == null || callbackList.isEmpty()) {
            return;
        }

        // Callbacks run on the caller's thread in registration order, and one that throws stops
        // the rest for this message.
        for (OnExtendDataCallback callback : callbackList) {
            callback.onRecieve(devId, msgType, data);
        }
    }

    @Override
    public synchronized boolean containCallback(String devId, OnExtendDataCallback callback) {
        if (callbacks == null) return false;
        List<OnExtendDataCallback> callbackList = callbacks.get(devId);

        if (callbackList == null || callbackList.isEmpty()) {
            return false;
        }

        for (int i = 0; i < callbackList.size(); i++) {
            OnExtendDataCallback registerCallback = callbackList.get(i);
            // Matches by identity, not equals.
            if (registerCallback == callback) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void register(String devId, OnExtendDataCallback callback) {
        if (callbacks == null) {
            callbacks = new ConcurrentHashMap<>();
        }

        List<OnExtendDataCallback> callbackList = callbacks.get(devId);
        if (callbackList == null) {
            callbackList = new CopyOnWriteArrayList<>();
        }

        // The put runs even for an existing list. The add has no duplicate check, so registering
        // the same callback twice delivers each message to it twice.
        callbacks.put(devId, callbackList);
        callbackList.add(callback);
    }

    @Override
    public synchronized void unregister(String devId, OnExtendDataCallback callback) {
        if (callbacks == null) return;

        List<OnExtendDataCallback> callbackList = callbacks.get(devId);

        if (callbackList == null || callbackList.isEmpty()) {
            return;
        }

        int index = -1;
        for (int i = 0; i < callbackList.size(); i++) {
            OnExtendDataCallback registerCallback = callbackList.get(i);
            if (registerCallback == callback) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            // Only the first identical entry is removed.
            callbackList.remove(index);
        }
    }
}
