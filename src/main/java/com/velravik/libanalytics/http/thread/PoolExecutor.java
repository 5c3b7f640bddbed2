/*
 * Runs upload tasks on one shared pool. The pool is created eagerly when the class loads and,
 * because the constructor is private, can be reached only through getInstance.
 */
package com.velravik.libanalytics.http.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one pool that runs every event upload. Its daemon threads end after a minute without work.
 */
public final class PoolExecutor extends ThreadPoolExecutor {

    private static final PoolExecutor INSTANCE = new PoolExecutor();

    private PoolExecutor() {
        // Core and maximum size are both 3 and the queue is unbounded, so at most three tasks run
        // at once and any further tasks wait in the queue rather than start a fourth thread.
        super(3, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new EventThreadFactory());
        allowCoreThreadTimeOut(true);
    }

    public static PoolExecutor getInstance() {
        return INSTANCE;
    }

    private static class EventThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "EventPool#" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
