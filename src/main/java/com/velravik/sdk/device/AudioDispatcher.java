/*
 * Listener lists are kept per device id. register and unregister are synchronized so the
 * look-up-then-create step cannot race, while dispatch reads without a lock and relies on the
 * concurrent map and the copy-on-write lists. Building the dispatcher hooks an AudioNativeCallback
 * into the device manager, and that callback queues each frame onto the single-thread executor
 * where dispatch runs.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Audio twin of VideoDispatcher: audio frames from native are handed, in order, to the listeners
 * of their device on one worker thread.
 */
public class AudioDispatcher {
    static final String TAG = AudioDispatcher.class.getSimpleName();

    private final Map<String, List<OnAudioDataCallback>> callbacks = new ConcurrentHashMap<>();

    /**
     * Frames queued here run one at a time in arrival order, across all devices, so a slow
     * listener delays every later frame.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor(new AudioThreadFactory());

    AudioDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerAudioDataCallback(new AudioNativeCallback(this));
    }

    public synchronized void register(String devId, OnAudioDataCallback callback) {
        List<OnAudioDataCallback> list = callbacks.get(devId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            callbacks.put(devId, list);
        }
        // The same callback registered twice for one device is kept only once.
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public synchronized void unregister(String devId, OnAudioDataCallback callback) {
        List<OnAudioDataCallback> list = callbacks.get(devId);
        if (list != null) {
            // An emptied list stays in the map; only unregisterAll removes the entry.
            list.remove(callback);
        }
    }

    public synchronized void unregisterAll(String devId) {
        callbacks.remove(devId);
    }

    void dispatch(String devId, MsgType type, AvData data) {
        List<OnAudioDataCallback> list = callbacks.get(devId);
        // Frames for a device with no list are dropped.
        if (list == null) {
            return;
        }
        // Copy-on-write iteration sees the list as it was when the loop began, so additions or
        // removals made meanwhile apply from the next frame.
        for (OnAudioDataCallback callback : list) {
            callback.onRecieve(devId, type, data);
        }
    }
}
