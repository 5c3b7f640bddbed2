/*
 * Connects a FileMoverThread's callbacks to LegacyFileMoveHelper: per-task results are only
 * logged, and the end of the run resets the helper's running flag and task, logs elapsed time and
 * drains its queued callbacks.
 */
package com.garviza.foundation.storage.filemove;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.log.Logger;

class LegacyFileMoveEndListener implements FileMoveListener {

    final LegacyFileMoveHelper helper;

    LegacyFileMoveEndListener(LegacyFileMoveHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFileMoveTaskFinished(FileMoveRunnable task) {
    }

    @Override
    public void onFileMoveTaskError(FileMoveRunnable task, @NonNull Throwable e) {
        Logger.error("LegacyFileMoveHelper", "onFileMoveTaskError, e="+e.getMessage());
    }

    @Override
    public void onFileMoveEnd(@Nullable Throwable e) {
        String msg = e != null ? e.getMessage() : "success";

        // running is cleared before notifyCallbacks, so a callback added from then on by
        // addCallback runs at once instead of staying queued.
        helper.running = false;
        long cost = System.currentTimeMillis() - helper.startTime;

        // clear current task
        helper.task = null;

        Logger.error("LegacyFileMoveHelper", "onFileMoveEnd, msg="+msg+", cost="+cost);

        // handle listeners
        helper.notifyCallbacks();
    }
}
