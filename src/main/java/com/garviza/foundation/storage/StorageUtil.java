package com.garviza.foundation.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The plug-in's media folders: everything lives under the app's external files folder, one folder
 * per gallery id with Snapshot, Recording and Thumb inside.
 */
public class StorageUtil {

    public static File getRootDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getSnapshotDir(Context context, String galleryId) {
        return getGalleryDir(context, galleryId, "Snapshot");
    }

    public static File getRecordingDir(Context context, String galleryId) {
        return getGalleryDir(context, galleryId, "Recording");
    }

    public static File getThumbDir(Context context, String galleryId) {
        return getGalleryDir(context, galleryId, "Thumb");
    }

    /**
     * Creates the folder when needed; null when there is no root or it cannot be created.
     */
    private static File getGalleryDir(Context context, String galleryId, String name) {
        File root = getRootDir(context);
        if (root == null) {
            return null;
        }
        File dir = new File(new File(root, galleryId), name);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
