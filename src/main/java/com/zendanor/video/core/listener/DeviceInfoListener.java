package com.zendanor.video.core.listener;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * Hears that a device's API is new enough to be played.
 */
public interface DeviceInfoListener {

    void onDeviceReady(Device device);
}
