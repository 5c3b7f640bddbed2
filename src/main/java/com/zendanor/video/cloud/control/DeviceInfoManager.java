package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.core.listener.DeviceInfoListener;

/**
 * Whether a device's API is new enough (DeviceBaseInfoCallback), and telling the listener once it
 * is.
 */
class DeviceInfoManager {
    boolean versionSupported;

    void notifyDeviceReady(DeviceInfoListener listener, Device device) {
        listener.onDeviceReady(device);
    }
}
