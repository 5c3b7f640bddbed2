/*
 * Names each thread AudioDispatcher.TAG plus "#" and a counter from 0, such as TAG#0 then TAG#1.
 * The atomic counter keeps names distinct under concurrent calls.
 */
package com.velravik.sdk.device;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class AudioThreadFactory implements ThreadFactory {
    private AtomicInteger threadCounter = new AtomicInteger(0);
    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, AudioDispatcher.TAG + "#"  + threadCounter.getAndIncrement());
    }
}
