package com.zendanor.video.cloud.model;

import com.velravik.player.model.PlaybackParams;
import com.velravik.sdk.platform.constant.cloud.CloudState;

/**
 * The cloud storage of a device, as the cloud record pages hand it on: its state, null when
 * unknown, or the playback of its recordings to play.
 */
public class DeviceCloudInfo {
    private CloudState cloudState;
    private PlaybackParams playback;

    public DeviceCloudInfo() {
    }

    public DeviceCloudInfo(CloudState cloudState) {
        this.cloudState = cloudState;
    }

    public DeviceCloudInfo(PlaybackParams playback) {
        this.playback = playback;
    }

    public PlaybackParams getPlayback() {
        return playback;
    }

    public CloudState getCloudState() {
        return cloudState;
    }
}
