/*
 * Gathers the legacy snapshot, recording and thumbnail files of one account that belong to a
 * gallery and moves them into the gallery's folders from StorageUtil. Source folders sit under
 * external storage at paths built from the format constants, e.g. account "acc1" gives
 * "Vendor/acc1/VendorSnapshot". run collects snapshot tasks first, then recording-thumbnail pairs,
 * and hands the list to a FileMoverThread that reports to the listener; with no tasks the
 * listener's onFileMoveEnd(null) runs at once on the calling thread. The filters read galleryId
 * and identifiers directly, so those fields are package-visible.
 */
package com.garviza.foundation.storage.filemove;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.Logger;
import com.garviza.foundation.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LegacyFilesMoveTask implements Runnable {

    private static final String TAG = "LegacyFilesMoveTask";

    private static final String SNAPSHOT_DIR_FORMAT = "Vendor/%s/VendorSnapshot";
    private static final String VIDEO_DIR_FORMAT  = "Vendor/%s/VendorVideo";
    private static final String THUMB_DIR_FORMAT = "Vendor/%s/VendorVideoThumb";

    private String account;
    String galleryId;
    List<String> identifiers;
    private Context context;
    private FileMoveListener listener;

    public LegacyFilesMoveTask(Context context, String account, String galleryId, List<String> identifiers, @NonNull FileMoveListener listener) {
        this.context = context;
        this.account = account;
        this.galleryId = galleryId;
        this.identifiers = identifiers;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (StorageUtil.isExternalStorageAvailable()) {
            List<FileMoveRunnable> runnableTasks = new ArrayList<>();

            // add snapshot tasks
            addSnapshotTasks(runnableTasks);

            // add recording and thumb tasks
            addRecordingAndThumbTasks(runnableTasks);

            // Only a non-empty list starts a thread; the empty case still ends the run through the
            // listener so its owner can finish.
            if (runnableTasks.size() > 0) {
                FileMoverThread fileMoverThread = new FileMoverThread(runnableTasks, listener);
                fileMoverThread.start();
                Logger.error(TAG, "run, working thread started, total file count="+runnableTasks.size());
            } else {
                Logger.error(TAG, "run, no qualified task");
                listener.onFileMoveEnd(null);
            }
        } else {
            // With storage unavailable no task is built and the listener is not called from here.
            Logger.error(TAG, "run, external storage not available, quit now");
        }
    }

    /**
     * Moves each accepted recording together with its thumbnail, looked up in the thumb folder
     * under the name from toThumbName. A recording whose thumbnail is missing is left in place and
     * logged, so recordings and thumbnails are queued only in pairs, recording first.
     */
    private void addRecordingAndThumbTasks(List<FileMoveRunnable> runnableTasks) {
        // get src dir
        String thumbDirPath = String.format(THUMB_DIR_FORMAT, account);
        String recDirPath = String.format(VIDEO_DIR_FORMAT, account);
        File recDir = new File(Environment.getExternalStorageDirectory(), recDirPath);
        File thumbDir = new File(Environment.getExternalStorageDirectory(), thumbDirPath);

        if (recDir.exists() && recDir.isDirectory()) {
            // get qualified file list
            File[] list = recDir.listFiles(new RecordingFileFilter(this));
            if (list == null || list.length == 0) {
                Logger.error(TAG, "addRecordingAndThumbTasks, qualified list is empty, no need to move");
                return;
            }

            // get dest dir
            File newRecDir = StorageUtil.getRecordingDir(context, galleryId);
            // Destination folders are resolved only after a non-empty match, and a null for either
            // one stops this method with nothing added, while snapshot tasks already in the list
            // stay.
            File newThumbDir = StorageUtil.getThumbDir(context, galleryId);
            if (newRecDir == null || newThumbDir == null) {
                Logger.error(TAG, "addRecordingAndThumbTasks, new destination dir == null");
                return;
            } else {
                Logger.debug(TAG, "addRecordingAndThumbTasks, destination=" + newRecDir.getPath() + ", thumb=" + newThumbDir.getPath());

                // option, add record and thumb task
                for (File file : list) {
                    String thumbName = toThumbName(file.getName());
                    File correspondThumbFile = new File(thumbDir, thumbName);
                    Logger.debug(TAG, "addRecordingAndThumbTasks, correspondThumbFile=" + correspondThumbFile.getPath());
                    // E.g. "v_01.mp4" is queued only if the thumb folder holds "v_01.png"; both
                    // keep their names in the new folders.
                    if (correspondThumbFile.exists()) {
                        // record task
                        File newRec = new File(newRecDir, file.getName());
                        FileMoveRunnable recRunnable = new FileMoveRunnable(file, newRec);
                        Logger.debug(TAG, "addRecordingAndThumbTasks, add task=" + recRunnable);
                        runnableTasks.add(recRunnable);
                        // thumb task
                        File newThumb = new File(newThumbDir, thumbName);
                        FileMoveRunnable thumbRunnable = new FileMoveRunnable(correspondThumbFile, newThumb);
                        Logger.debug(TAG, "addRecordingAndThumbTasks, add task=" + thumbRunnable);
                        runnableTasks.add(thumbRunnable);
                    } else {
                        Logger.error(TAG, "addRecordingAndThumbTasks, task have no thumb file");
                    }
                }
            }
        } else {
            Logger.error(TAG, "addRecordingAndThumbTasks, legacy rec dir don't exist, no need to move");
        }
    }

    /**
     * Queues every snapshot file the filter accepts under its own name in the gallery's snapshot
     * folder, with no pairing. A missing source folder, an empty match or a null destination adds
     * nothing.
     */
    private void addSnapshotTasks(List<FileMoveRunnable> runnableTasks) {
        // get src dir
        String pictureDirPath = String.format(SNAPSHOT_DIR_FORMAT, account);
        File pictureDir = new File(Environment.getExternalStorageDirectory(), pictureDirPath);

        if (pictureDir.exists() && pictureDir.isDirectory()) {
            // get qualified file list
            File[] list = pictureDir.listFiles(new SnapshotFileFilter(this));
            if (list == null || list.length == 0) {
                Logger.error(TAG, "addSnapshotTasks, qualified list is empty, no need to move");
                return;
            }

            // get dest dir
            File newPictureDir = StorageUtil.getSnapshotDir(context, galleryId);
            if (newPictureDir == null) {
                Logger.error(TAG, "addSnapshotTasks, new destination dir == null");
                return;
            } else {
                Logger.debug(TAG, "addSnapshotTasks, destination=" + newPictureDir.getPath());
                // add snapshot task
                for (File file : list) {
                    File newFile = new File(newPictureDir, file.getName());
                    FileMoveRunnable snapRunnable = new FileMoveRunnable(file, newFile);
                    Logger.debug(TAG, "addSnapshotTasks, add task=" + snapRunnable);
                    runnableTasks.add(snapRunnable);
                }
            }
        } else {
            Logger.error(TAG, "addSnapshotTasks, legacy snap dir don't exist, no need to move");
        }
    }

    /**
     * Swaps a trailing "mp4" for "png" by cutting the last three characters, e.g. "v_01.mp4"
     * becomes "v_01.png"; names without that ending are returned unchanged. The check includes no
     * dot, so "clipmp4" also becomes "clippng".
     */
    private String toThumbName(String originalFile) {
        String ret = originalFile;
        if (ret.endsWith("mp4")) {
            int len = ret.length();
            ret = ret.substring(0, len - 3) + "png";
        }
        return ret;
    }
}
