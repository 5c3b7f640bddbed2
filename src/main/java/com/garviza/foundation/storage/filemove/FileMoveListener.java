package com.garviza.foundation.storage.filemove;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Progress of a FileMoverThread: each task's outcome, then the end (null when every task was
 * attempted).
 */
public interface FileMoveListener {

    void onFileMoveTaskFinished(FileMoveRunnable task);

    void onFileMoveTaskError(FileMoveRunnable task, @NonNull Throwable e);

    void onFileMoveEnd(@Nullable Throwable e);
}
