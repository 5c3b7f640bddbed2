/*
 * Moves every file in a source folder that MovableFileFilter accepts into a destination folder on
 * one background FileMoverThread, keeping each file's name, e.g. source/a.jpg goes to
 * destination/a.jpg. The thread has no listener, so results appear only in logs; cancel interrupts
 * the thread of the latest move call.
 */
package com.garviza.foundation.storage.filemove;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileMoveUtil {
    private static final String TAG = "FileMoveUtil";

    private static final boolean DEBUG = false;

    private FileMoverThread moverThread = null;

    public void move(@NonNull File source, @NonNull File destination) {
        List<FileMoveRunnable> runnableList = new ArrayList<>();
        File[] files = source.listFiles(new MovableFileFilter(this));
        Logger.debug(TAG, "move, list size="+files.length);
        // The folder is made on the caller's thread before any task exists, so a failure throws
        // here and nothing starts.
        if (!destination.exists()) {
            boolean createNewDestSucc = destination.mkdirs();
            if (!createNewDestSucc) {
                throw new FileMoveException("Unable to create directory: "+destination.getName());
            }
        }
        for (File file:files) {
            File newDest = new File(destination, file.getName());
            runnableList.add(new FileMoveRunnable(file, newDest));
        }
        moverThread = new FileMoverThread(runnableList, null);
        moverThread.start();
    }

    public void cancel() {
        if (moverThread != null && moverThread.isAlive()) {
            moverThread.interrupt();
        }
    }
}
