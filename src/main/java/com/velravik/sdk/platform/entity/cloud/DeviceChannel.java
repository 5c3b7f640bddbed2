package com.velravik.sdk.platform.entity.cloud;

/**
 * A channel of a device, as the cloud queries name it.
 */
public class DeviceChannel {

    final String device_id;
    final int chan_no;

    public DeviceChannel(String deviceId, int channel) {
        this.device_id = deviceId;
        this.chan_no = channel;
    }
}
