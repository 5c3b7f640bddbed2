/*
 * Holds video-data callbacks per device key and, at construction, registers a VideoNativeCallback
 * bound to this instance with the native layer. Packets pass through a fair queue of 8 slots used
 * by a VideoPacketQueueWorker. Its enqueue blocks the producer while the queue is full, and once
 * started on an executor it takes each packet and hands it to every callback registered for the
 * packet's devId. A separate one-second ticker delivers ticks on the Android main thread, and
 * getDebugMode reads debug switches from shared preferences.
 */
package com.velravik.sdk.device;

import android.content.Context;
import android.os.Environment;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import rx.Subscription;
import rx.Observable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The type Video dispatcher.
 */
public class VideoDispatcher implements ICallback<OnVideoDataCallback> {
    final static String TAG = VideoDispatcher.class.getSimpleName();
    private final static boolean DEBUG = false;
    /**
     * The lists are copy-on-write, so dispatchVideo and containCallback can iterate them without
     * this object's lock.
     */
    volatile Map<String, List<OnVideoDataCallback>> callbacksByKey = new ConcurrentHashMap<>();
    private OnVideoDataCallback nativeCallback;
    /**
     * Capacity 8 bounds how many packets can wait for dispatch before enqueue blocks.
     */
    ArrayBlockingQueue<MediaDataPacket> packetQueue = new ArrayBlockingQueue<>(8, true);

    int frameCount, droppedFrameCount;

    VideoPacketQueueWorker dispatchThread;

    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.US);
    /**
     * The Tick subscription.
     */
    private Subscription tickSubscription;
    ExecutorService executor;

    static final ThreadFactory THREAD_FACTORY = new VideoThreadFactory();

    /**
     * 构造函数，给 native 库注册 video data 回调
     *
     * @param deviceManager the device manager
     */
    VideoDispatcher(DeviceManager deviceManager) {
        nativeCallback = new VideoNativeCallback(this);
        deviceManager.native_registerVideoDataCallback(nativeCallback);
    }


    @Override
    public synchronized int getCallbacksCount(String key) {
        if (callbacksByKey == null || callbacksByKey.isEmpty()) {
            return 0;
        }
        List<OnVideoDataCallback> callbackList = callbacksByKey.get(key);
        if (callbackList == null) {
            return 0;
        }
        return callbackList.size();
    }

    /**
     * getDebugMode
     *
     * @return int
     */
    public int getDebugMode(String modeItemKey) {
        // Needs SdkManager's context to be set. Reads an int from the private "Velravik" preferences
        // and returns 0 when the key is absent.
        return SdkManager.get().getContext().getSharedPreferences("Velravik", Context.MODE_PRIVATE).getInt(modeItemKey, 0);
    }

    @Override
    public synchronized void unregisterAll(String key) {
        if (callbacksByKey == null) {
            return;
        }
        List<OnVideoDataCallback> callbackList = callbacksByKey.remove(key);
        if (callbackList != null && !callbackList.isEmpty()) {
            callbackList.clear();
        }
    }

    @Override
    public synchronized void unregisterEveryThing() {
        // ConcurrentHashMap's key set allows removal during iteration, and calling the
        // synchronized unregisterAll from here works because the monitor is reentrant.
        for (String key : callbacksByKey.keySet()) {
            unregisterAll(key);
        }
    }

    /**
     * Start ticker.
     */
    final void startTicker() {
        if (tickSubscription == null) {
            // The first tick comes after one second and then one every second, delivered on the
            // Android main thread to TickSubscriber, with errors going to TickErrorSubscriber.
            // Only a call that finds the field null subscribes.
            tickSubscription = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new TickSubscriber(this), new TickErrorSubscriber(this));
        }
    }

    /**
     * Stop ticker.
     */
    private void stopTicker() {
        // The field keeps its value after unsubscribing, so a later startTicker finds it non-null
        // and does not subscribe again.
        if (tickSubscription != null && !tickSubscription.isUnsubscribed()) {
            tickSubscription.unsubscribe();
        }
    }

    @Override
    public boolean containCallback(String key, OnVideoDataCallback callback) {
        if (callbacksByKey == null) {
            return false;
        }

        List<OnVideoDataCallback> list = callbacksByKey.get(key);

        if (list == null || list.isEmpty()) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            OnVideoDataCallback registerCallback = list.get(i);
            if (registerCallback == callback) {
                return true;
            }
        }

        return false;
    }

    @Override
    public synchronized void register(String key, OnVideoDataCallback callback) {
        if (callbacksByKey == null) {
            callbacksByKey = new ConcurrentHashMap<>();
        }

        List<OnVideoDataCallback> list = callbacksByKey.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            callbacksByKey.put(key, list);
        }

        // contains uses equals, so an equal callback is not added twice; unregister, by contrast,
        // matches by identity.
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    @Override
    public synchronized void unregister(String key, OnVideoDataCallback callback) {
        if (callbacksByKey == null) {
            return;
        }

        List<OnVideoDataCallback> callbackList = callbacksByKey.get(key);

        if (callbackList == null || callbackList.isEmpty()) {
            return;
        }

        int index = -1;
        for (int i = 0; i < callbackList.size(); i++) {
            OnVideoDataCallback registerCallback = callbackList.get(i);
            if (registerCallback == callback) {
                index = i;
                break;
            }
        }

        // Only the first identical entry is removed. An emptied list stays in the map under its
        // key, so getCallbacksCount then returns 0.
        if (index != -1) {
            callbackList.remove(index);
        }

    }

    /**
     * Dispatches a video frame to the callbacks registered for the device.
     * @param devId    the dev id
     * @param type     the type
     * @param videoAv the data
     */
    private void dispatchVideo(String devId, MsgType type, AvData videoAv) {
        if (callbacksByKey == null) return;
        List<OnVideoDataCallback> callbackList = callbacksByKey.get(devId);
        if (callbackList == null || callbackList.isEmpty()) {
            return;
        }
        // Null entries are skipped. An exception from a callback ends delivery of this frame, and
        // when called from the worker it also leaves the run loop after the lock is released.
        for (OnVideoDataCallback callback : callbackList) {
            if (callback != null) callback.onRecieve(devId, type, videoAv);
        }
    }

    /**
     * Appends a line to the plugin video log file on external storage.
     */
    private static void appendToLogFile(String line) {
        // The log file is created if missing and opened in append mode, and each line is followed
        // by a newline. IOExceptions are printed and otherwise ignored.
        String logPath = Environment.getExternalStorageDirectory() + File.separator + "Acme" + File.separator + "SmartHome"
                + File.separator + "pluginVideo.log";
        File logFile = new File(logPath);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileWriter writer = new FileWriter(logPath, true);
            writer.append(line);
            writer.append("\n");
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes packets from the queue on the executor and dispatches them to the registered callbacks.
     */
    class VideoPacketQueueWorker implements Runnable {
        ArrayBlockingQueue<MediaDataPacket> packetQueue;
        ExecutorService executor;
        ReentrantLock lock;
        Condition notFull;
        Condition notEmpty;
        private boolean running;

        /**
         * The lock and its two conditions are created per worker, so producers and the consumer
         * coordinate only when they go through the same worker instance.
         */
        public VideoPacketQueueWorker(ExecutorService executor, ArrayBlockingQueue<MediaDataPacket> queue) {
            this.executor = executor;
            this.packetQueue = queue;
            lock = new ReentrantLock(true);
            notEmpty = lock.newCondition();
            notFull = lock.newCondition();
        }

        public void start() {
            // The flag guard keeps a second start from submitting the loop to the executor again
            // while it is running.
            if (running) return;
            running = true;
            executor.execute(this);
        }

        public void stop() {
            // This only clears the flag, which the loop checks at the top of each pass. A worker
            // waiting in await keeps waiting until a packet arrives or it is interrupted.
            running = false;
        }


        @Override
        public void run() {
            while (running) {
                MediaDataPacket packet = null;
                // The lock is held through both the wait and the dispatch. await releases it while
                // waiting, but an enqueue cannot proceed while callbacks run.
                lock.lock();
                try {
                    while (packetQueue.isEmpty()) {
                        notEmpty.await();
                    }

                    // Under the lock the queue is known to be non-empty here, so take returns
                    // without waiting.
                    packet = packetQueue.take();
                    if (packet != null) dispatchVideo(packet.devId, packet.type, packet.data);
                    // Wakes producers waiting in enqueue, since a slot has just been freed.
                    notFull.signalAll();
                } catch (InterruptedException e) {
                    // An interrupt ends the loop, and the finally block still releases the lock.
                    running = false;
                } finally {
                    lock.unlock();
                }
            }
        }

        public void enqueue(MediaDataPacket packet) throws InterruptedException {
            lock.lock();
            try {
                // Example: with 8 packets queued, a ninth enqueue waits here until the worker
                // takes one and signals notFull.
                while (packetQueue.remainingCapacity() == 0) {
                    notFull.await();
                }
                packetQueue.put(packet);
                // Wakes the worker if it is waiting in run.
                notEmpty.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }
}
