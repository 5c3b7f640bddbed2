package com.velravik.player.model;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * A cloud playback: the device, the stretches of recording to play, where it starts and the time
 * to seek to, in ms.
 */
public class PlaybackParams {
    public final Device device;
    public final List<CloudRecordPlayInfo> playInfos;
    public long startTime;
    public long seekTime;

    public PlaybackParams(Device device, List<CloudRecordPlayInfo> playInfos) {
        this.device = device;
        this.playInfos = playInfos;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }
}
