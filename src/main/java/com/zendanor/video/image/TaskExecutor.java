package com.zendanor.video.image;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the thumbnail tasks, two at a time, and keeps the ids of the pictures being made.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final Set<String> ids = Collections.synchronizedSet(new HashSet<String>());
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public boolean contains(String id) {
        return ids.contains(id);
    }

    public void add(String id) {
        ids.add(id);
    }

    public void remove(String id) {
        ids.remove(id);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * A task still waiting does not run.
     */
    public void cancel(Runnable task) {
        executor.remove(task);
    }
}
