package com.garviza.foundation.file;

import android.content.Context;

import com.garviza.foundation.device.DeviceIdConverter;
import com.garviza.foundation.storage.StorageUtil;

import java.io.File;

public class FileUtil {

    /**
     * The folder of that relative path under the storage root (the root itself for a null path),
     * created when needed; null when there is no root.
     */
    public static File getUserDir(Context context, String path) {
        File root = StorageUtil.getRootDir(context);
        if (root == null) {
            return null;
        }
        File dir = path == null ? root : new File(root, path);
        dir.mkdirs();
        return dir;
    }

    /**
     * Where the picture of a device's preset is kept: psp/<converted device id>/<preset id>.png.
     */
    public static String getPspImagePath(Context context, String deviceId, String pspId) {
        File dir = getUserDir(context, "psp" + File.separator + DeviceIdConverter.convert(deviceId));
        return dir == null ? null : new File(dir, pspId + ".png").getPath();
    }
}
