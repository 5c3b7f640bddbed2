package com.zendanor.video.clip.source;

/**
 * A clip of a device's SD card: the device, the channel and when it starts (ms), whose picture
 * the thumbnail fetchers bring.
 */
public class DeviceClipSource {
    private final String deviceId;
    private final int channel;
    private final long time;

    public DeviceClipSource(String deviceId, int channel, long time) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.time = time;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return deviceId + "-" + channel + "-" + time;
    }
}
