package com.zendanor.video.cloud.model;

import com.velravik.sdk.platform.constant.cloud.CloudState;

/**
 * The cloud storage of a device, as the cloud record pages hand it on: its state, null when
 * unknown.
 */
public class DeviceCloudInfo {
    private CloudState cloudState;

    public DeviceCloudInfo() {
    }

    public DeviceCloudInfo(CloudState cloudState) {
        this.cloudState = cloudState;
    }

    public CloudState getCloudState() {
        return cloudState;
    }
}
