package com.velravik.player.entity;

/**
 * Where an SD card playback starts: the channel and the second of the recording.
 */
public class StartParams {
    private String id;
    private int channelNum;
    private long startTime;

    public void setId(String id) {
        this.id = id;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
