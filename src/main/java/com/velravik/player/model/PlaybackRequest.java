package com.velravik.player.model;

import com.velravik.player.entity.StartParams;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * An SD card playback to start: the device and where each of its streams starts.
 */
public class PlaybackRequest {
    public final Device device;
    public final List<StartParams> startParams;

    public PlaybackRequest(Device device, List<StartParams> startParams) {
        this.device = device;
        this.startParams = startParams;
    }
}
