/*
 * Names each new thread "Network #n", where n counts up atomically from 1 for each factory
 * instance.
 */
package com.zendanor.video.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NetworkThreadFactory implements ThreadFactory {
    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "Network #" + counter.getAndIncrement());
    }
}
