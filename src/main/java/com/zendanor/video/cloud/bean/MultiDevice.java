package com.zendanor.video.cloud.bean;

/**
 * A recorder of several cameras, one a channel.
 */
public class MultiDevice extends VideoDevice {

    MultiDevice(Builder builder) {
        super(builder);
    }

    public static class Builder extends VideoDevice.Builder {
        @Override
        public VideoDevice build() {
            return new MultiDevice(this);
        }
    }
}
