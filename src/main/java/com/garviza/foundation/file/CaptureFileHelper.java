package com.garviza.foundation.file;

import android.content.Context;

import com.garviza.foundation.device.DeviceIdConverter;

import java.io.File;

public class CaptureFileHelper {

    /**
     * The device's last-frame picture that the same-screen page starts from:
     * capture/<converted device id>_four.jpg; null when there is no storage root. The "_four" tag
     * tells the live page that this capture is not one of the user's.
     */
    public static File getCaptureFlagFile(Context context, String deviceId) {
        File dir = FileUtil.getUserDir(context, "capture");
        return dir == null ? null : new File(dir, DeviceIdConverter.convert(deviceId) + "_four.jpg");
    }
}
