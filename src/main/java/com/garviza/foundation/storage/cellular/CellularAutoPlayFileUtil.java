/*
 * Stores a per-device yes/no setting for auto-playing on cellular networks as the presence of an
 * empty marker file, named by DeviceIdConverter.convert(deviceId), inside a "CellularAutoPlay"
 * folder under StorageUtil.getRootDir. getAutoPlayDir resolves and creates that folder for both
 * the getter and the setter, which treat a null folder or a null device id as "off" or a no-op.
 */
package com.garviza.foundation.storage.cellular;

import android.content.Context;

import com.garviza.foundation.device.DeviceIdConverter;
import com.garviza.foundation.log.Logger;
import com.garviza.foundation.storage.StorageUtil;

import java.io.File;
import java.io.IOException;

public class CellularAutoPlayFileUtil {

    private static final String TAG = "CellularAutoPlayFileUtil";

    private static final String DIR_NAME = "CellularAutoPlay";

    /**
     * Returns null when the root dir is null or when a regular file already occupies the folder's
     * name; otherwise returns the folder, created with its parent dirs if absent.
     */
    private static File getAutoPlayDir(Context context) {
        File baseDir = StorageUtil.getRootDir(context);
        if (baseDir != null) {
            File cellularAutoPlayDir = new File(baseDir, DIR_NAME);
            if (cellularAutoPlayDir.exists() && !cellularAutoPlayDir.isDirectory()) {
                Logger.error(TAG, "getCellularAutoPlayDir, exist and not directory");
                return null;
            } else {
                if (!cellularAutoPlayDir.exists()) {
                    cellularAutoPlayDir.mkdirs();
                }
                return cellularAutoPlayDir;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取移动网络自动播放状态
     */
    public static boolean getAutoPlayState(Context context, String deviceId) {
        boolean ret;
        File cellularAutoPlayDir = getAutoPlayDir(context);
        if (cellularAutoPlayDir == null || deviceId == null) {
            Logger.error(TAG, "getAutoPlayState, dir/device is null, return false");
            ret = false;
        } else {
            // A missing marker means not permitted, so a device that was never set reads as false.
            File devFile = new File(cellularAutoPlayDir, DeviceIdConverter.convert(deviceId));
            ret = devFile.exists();
        }
        return ret;
    }

    /**
     * 设置是否允许在移动网络下自动播放
     */
    public static void setAutoPlayState(Context context, String deviceId, boolean isCellularAutoPlayPermitted) {
        Logger.error(TAG, "setAutoPlayState, isCellularAutoPlayPermitted="+isCellularAutoPlayPermitted);
        File cellularAutoPlayDir = getAutoPlayDir(context);
        if (cellularAutoPlayDir == null || deviceId == null) {
            Logger.error(TAG, "setAutoPlayState, dir/device is null, return");
        } else {
            File devFile = new File(cellularAutoPlayDir, DeviceIdConverter.convert(deviceId));
            // Permitting creates the marker only if it is absent and forbidding deletes it only if
            // it is present, so repeating the same call leaves the state unchanged.
            if (isCellularAutoPlayPermitted) {
                if (!devFile.exists()) {
                    try {
                        devFile.createNewFile();
                    } catch (IOException e) {
                    }
                }
            } else {
                if (devFile.exists()) {
                    devFile.delete();
                }
            }
        }
    }
}
