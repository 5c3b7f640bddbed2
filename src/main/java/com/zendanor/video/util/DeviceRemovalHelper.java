package com.zendanor.video.util;

import android.content.Context;

import com.garviza.foundation.file.CaptureFileHelper;
import com.garviza.foundation.file.FileUtil;
import com.garviza.foundation.storage.cellular.CellularAutoPlayFileUtil;
import com.zendanor.video.base.context.BaseApplication;

import java.io.File;

/**
 * Drops the local files of a device that is gone: its preset pictures, its same-screen capture and
 * its mobile-data auto-play mark. The key is the device's converted id (DeviceIdConverter).
 */
public class DeviceRemovalHelper {

    public static void removeDevice(String deviceKey) {
        Context context = BaseApplication.context;
        File presets = FileUtil.getUserDir(context, "psp" + File.separator + deviceKey);
        if (presets != null) {
            for (File file : presets.listFiles()) {
                file.delete();
            }
            presets.delete();
        }
        File capture = CaptureFileHelper.getCaptureFlagFile(context, deviceKey);
        if (capture != null) {
            capture.delete();
        }
        CellularAutoPlayFileUtil.setAutoPlayState(context, deviceKey, false);
    }
}
