package com.zendanor.video.localfile;

/**
 * The device that the plug-in shows, whose files on the phone (its preset pictures) go by its id.
 */
public class LocalDevice {
    private final String deviceId;

    public LocalDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
