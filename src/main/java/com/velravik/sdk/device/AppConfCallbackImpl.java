/*
 * Serves file reads and writes for the native layer once it is registered as the app-config
 * callback. Each file name is resolved with FileUtils.getFile against the context held by
 * SdkManager, so that context must be set first. Reads return a byte array or null; writes return
 * 0 on success and -1 on failure.
 */
package com.velravik.sdk.device;

import com.zendanor.video.util.FileUtils;
import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.callback.AppConfCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class AppConfCallbackImpl implements AppConfCallback {

    final AppConfManager manager;

    AppConfCallbackImpl(AppConfManager manager) {
        this.manager = manager;
    }

    @Override
    public byte[] readDataFromFile(String fileName, int len) {
        // The buffer is sized to the requested len before the file is checked. A single read call
        // fills it, so a file shorter than len leaves the tail bytes zero.
        byte[] buffer = new byte[len];
        Logger.info("AppConf", "readDataFromFile, fileName=" + fileName + ", len=" + len);
        File configFile = FileUtils.getFile(SdkManager.get().getContext(), fileName);

        if (configFile != null && configFile.exists() && !configFile.isDirectory()) {
            try (FileInputStream in = new FileInputStream(configFile)) {
                in.read(buffer);
                return buffer;
            } catch (IOException e) {
                Logger.error("AppConf", "readDataFromFile, failed, e=" + e.getMessage(), e);
                e.printStackTrace();
            }
        }

        // Reached when the file is absent, is a directory, or the read threw.
        return null;
    }

    @Override
    public int writeDataToFile(String fileName, byte[] data, int len) {
        Logger.info("AppConf", "writeDataToFile, fileName=" + fileName + ", len=" + len);

        File configFile = FileUtils.getFile(SdkManager.get().getContext(), fileName);
        if (configFile == null) {
            Logger.error("AppConf", "file == null");
            return -1;
        }
        // Deleting first means the new data replaces the old contents instead of extending them.
        if (configFile.exists()) {
            Logger.info("AppConf", "writeDataToFile, delete old file with this name");
            configFile.delete();
        }

        FileOutputStream out = null;
        try {
            configFile.createNewFile();
            out = new FileOutputStream(configFile);
            // Writes the whole data array; len is only logged.
            out.write(data);
            out.flush();
            return 0;
        } catch (IOException e) {
            Logger.error("AppConf", "writeDataToFile, failed, e=" + e.getMessage(), e);
        } finally {
            try {
                out.close();
            } catch (Exception e) {
            }
        }

        return -1;
    }

}
