/*
 * Measures a device's video traffic in fixed ticks. start registers this object with the video
 * dispatcher and schedules the first tick. Each frame's byte count goes into a shared atomic
 * counter. Each tick reads and clears that counter, reports it and schedules the next tick. stop
 * cancels the pending tick and unregisters, so start must come first.
 */
package com.velravik.video.controller;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The bit rate of a device's video: counts the bytes of its frames and tells the listener, once a
 * second on the main thread, as "12.5KB/s".
 */
public class TrafficMonitorHelper implements OnVideoDataCallback, Runnable {
    private final String deviceId;
    private final TrafficListener listener;
    /**
     * Bytes counted since the last tick; getAndSet(0) reads and clears it in one step, so a frame
     * added between the read and the clear is not lost.
     */
    private final AtomicLong bytes = new AtomicLong();
    /**
     * Bound to the main looper, so every tick and listener call runs on the main thread whichever
     * thread creates the helper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface TrafficListener {
        void onTrafficEvent(String deviceId, String speed);
    }

    public TrafficMonitorHelper(String deviceId, TrafficListener listener) {
        this.deviceId = deviceId;
        this.listener = listener;
    }

    public void start() {
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(deviceId, this);
        handler.postDelayed(this, 1000);
    }

    public void stop() {
        // Cancels the pending tick before unregistering; run reschedules itself, so ticks would
        // continue without this.
        handler.removeCallbacks(this);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregister(deviceId, this);
    }

    @Override
    public void onRecieve(String devId, MsgType msgType, AvData avData) {
        bytes.addAndGet(avData.getData().length);
    }

    @Override
    public void run() {
        // Example: 12800 bytes in the last tick gives 12800 / 1024 = 12.5, sent as "12.5KB/s";
        // Locale.US keeps the decimal point a dot.
        listener.onTrafficEvent(deviceId, String.format(Locale.US, "%.1fKB/s", bytes.getAndSet(0) / 1024f));
        // The next tick counts from the end of this run, so any delay in a run pushes later ticks
        // back too.
        handler.postDelayed(this, 1000);
    }
}
