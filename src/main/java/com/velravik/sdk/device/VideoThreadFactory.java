/*
 * Names each thread VideoDispatcher.TAG, the class's simple name, plus "#" and a counter from 0,
 * such as VideoDispatcher#0. The atomic counter keeps names distinct under concurrent calls.
 */
package com.velravik.sdk.device;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class VideoThreadFactory implements ThreadFactory {
    private AtomicInteger threadCounter = new AtomicInteger(0);
    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, VideoDispatcher.TAG + "#"  + threadCounter.getAndIncrement());
    }
}
