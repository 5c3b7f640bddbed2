/*
 * Process-wide singleton that runs one legacy media migration through LegacyFilesMoveTask and
 * holds callbacks until it ends. start sets started and running and records the start time before
 * launching the task; LegacyFileMoveEndListener later clears running and task, then calls
 * notifyCallbacks. Because started is private and set only to true, start succeeds at most once
 * for the singleton.
 */
package com.garviza.foundation.storage.filemove;

import android.content.Context;

import com.garviza.foundation.log.Logger;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class LegacyFileMoveHelper {

    private static final String TAG = "LegacyFileMoveHelper";

    private static LegacyFileMoveHelper instance = null;

    LegacyFilesMoveTask task = null;

    /**
     * A thread-safe queue, since callbacks are offered by callers and drained on whichever thread
     * ends the run.
     */
    private Queue<Runnable> pendingCallbacks = new LinkedBlockingQueue<>();

    volatile boolean running = false;

    private volatile boolean started = false;

    long startTime = 0;

    private LegacyFileMoveHelper(){
        // hide construction
    }

    final void notifyCallbacks() {
        // poll removes each callback before running it, so each runs at most once, and one that
        // throws is logged without stopping the rest.
        Runnable callback = pendingCallbacks.poll();
        while (callback != null) {
            try {
                callback.run();
            } catch (Exception e) {
                Logger.error(TAG, "notifyCallbacks, ignored="+e.getMessage());
            }
            callback = pendingCallbacks.poll();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public static LegacyFileMoveHelper getInstance() {
        synchronized (LegacyFileMoveHelper.class) {
            if (instance == null) {
                instance = new LegacyFileMoveHelper();
            }
            return instance;
        }
    }

    public boolean start(Context context, String account, String galleryId, List<String> identifiers) {
        if (started || running || task != null) {
            return false;
        } else {
            started = true;
            running = true;
            task = new LegacyFilesMoveTask(context, account, galleryId, identifiers, new LegacyFileMoveEndListener(this));
            startTime = System.currentTimeMillis();
            task.run();
            return true;
        }
    }

    public void addCallback(Runnable callback) {
        // Queued callbacks run only when the migration ends; one queued after the end drained the
        // queue runs here.
        pendingCallbacks.offer(callback);
        if (started && !running) {
            notifyCallbacks();
        }
    }
}
