/*
 * Runs a list of FileMoveRunnable tasks in order on a background-priority thread, reporting to an
 * optional FileMoveListener. A task's failure is reported and the loop goes on. onFileMoveEnd is
 * called once, with null after the last task or with an InterruptedException if the thread was
 * interrupted first.
 */
package com.garviza.foundation.storage.filemove;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.log.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FileMoverThread extends Thread {
    private static final String TAG = "FileMoverThread";

    private static final boolean DEBUG = false;

    /**
     * Shared across instances to number thread names, giving "FileMoverThread-1", "-2" and so on
     * in creation order.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);

    @NonNull
    private List<FileMoveRunnable> tasks;
    @Nullable
    private FileMoveListener listener;

    public FileMoverThread(@NonNull List<FileMoveRunnable> tasks, @Nullable FileMoveListener listener) {
        super("FileMoverThread-"+threadCounter.incrementAndGet());
        this.tasks = tasks;
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.error(TAG, "run, begin");
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        for (FileMoveRunnable task:tasks) {
            // The flag is checked only between tasks and isInterrupted does not clear it, so a
            // task already running finishes; e.g. with three tasks and an interrupt during the
            // second, the second completes, the third is skipped and onFileMoveEnd gets the
            // InterruptedException.
            if (isInterrupted()) {
                Logger.warn(TAG, "run, interrupted");
                if (listener != null) {
                    listener.onFileMoveEnd(new InterruptedException("thread interrupted before all task finished"));
                }
                return;
            }
            if (task != null) {
                try {
                    task.run();
                    if (listener != null) {
                        listener.onFileMoveTaskFinished(task);
                    }
                } catch (FileMoveException e) {
                    // FileMoveException and other exceptions differ only in what is logged; both
                    // reach onFileMoveTaskError.
                    Logger.error(TAG, "run, move exception: "+e.getMessage()+", caused by: "+(e.getCause() == null ? "null":e.getCause().getMessage()));
                    if (listener != null) {
                        listener.onFileMoveTaskError(task, e);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "run, exception: "+e.getMessage()+", trace="+Log.getStackTraceString(e));
                    if (listener != null) {
                        listener.onFileMoveTaskError(task, e);
                    }
                }
            } else {
                Logger.warn(TAG, "run, null move task");
                if (listener != null) {
                    listener.onFileMoveTaskError(null, new NullPointerException("task is null"));
                }
            }
        }

        if (listener != null) {
            listener.onFileMoveEnd(null);
        }
    }
}
