/*
 * Moves one regular file to a destination path that must not exist yet. run checks both paths,
 * then on API 26+ tries an atomic NIO rename and otherwise copies the bytes and deletes the
 * source. The atomic path falls back to that copy when the two paths cannot be renamed atomically.
 * Failures leave run as a FileMoveException for the caller to catch.
 */
package com.garviza.foundation.storage.filemove;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.garviza.foundation.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileMoveRunnable implements Runnable {

    private static final String TAG = "FileMoveRunnable";

    private static final boolean DEBUG = false;

    /**
     * 4 KiB copy buffer, used by the stream copy before API 26 and where a rename cannot be atomic.
     */
    private static final int BUFFER_SIZE = 4 * 1024;

    private File source;
    private File destination;

    public FileMoveRunnable(File source, File destination) {
        this.source = source;
        this.destination = destination;
    }

    /**
     * createNewFile both claims the destination and guards against a file that appears after run's
     * exists check; it returns false if the name is taken, and the move then ends with a warning
     * and no exception.
     */
    private void moveLegacy() {
        try {
            if (!destination.createNewFile()) {
                Logger.warn(TAG, "run, destination file already exist, create failed, ignore");
                return;
            }
            // Both streams close at the end of this block, before the source is deleted, so a copy
            // that fails throws before the delete and leaves the source in place.
            try (FileInputStream fis = new FileInputStream(source);
                 FileOutputStream fos = new FileOutputStream(destination)){
                byte buffer[] = new byte[BUFFER_SIZE];
                // read returns -1 at the end of the stream, and the loop stops on any count not
                // above zero while writing exactly the bytes read each pass, e.g. a 10,000-byte
                // file is written as 4096, 4096, 1808.
                int nRead = fis.read(buffer);
                while (nRead > 0) {
                    fos.write(buffer, 0, nRead);
                    nRead = fis.read(buffer);
                }
            }
            // move success, delete src
            if (!source.delete()) {
                throw new FileMoveException("failed deleting:"+source.getName());
            }
            Logger.debug(TAG, "success, file="+source.getName());
        } catch (IOException | SecurityException e) {
            throw new FileMoveException("legacy move exception moving:"+source.getName(), e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void moveAtomic() {
        try {
            Files.move(source.toPath(), destination.toPath(), StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException e) {
            // Across file stores the rename cannot be atomic: the file is copied and deleted.
            moveLegacy();
        } catch (IOException | SecurityException e) {
            throw new FileMoveException("nio move exception moving:"+source.getName(), e);
        }
    }

    @Override
    public void run() {
        // Directories and missing sources are skipped with a log and no exception, so a caller
        // sees them as finished tasks.
        if (!source.exists() || source.isDirectory()) {
            Logger.error(TAG, "run, source not exist or is directory, ignore and return");
        } else if (destination.exists()) {
            Logger.error(TAG, "run, destination file already exist, create failed, ignore and return");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Logger.debug(TAG, "run, nio atomic move");
                moveAtomic();
            } else {
                Logger.debug(TAG, "run, legacy move");
                moveLegacy();
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FileMoveRunnable{");
        sb.append("source=").append(source.getPath());
        sb.append(", destination=").append(destination.getPath());
        sb.append('}');
        return sb.toString();
    }
}
