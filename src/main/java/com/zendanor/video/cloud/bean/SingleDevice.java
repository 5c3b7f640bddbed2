/*
 * A VideoDevice whose Builder's build creates a SingleDevice from the builder's collected fields.
 */
package com.zendanor.video.cloud.bean;

/**
 * A device of one camera.
 */
public class SingleDevice extends VideoDevice {

    SingleDevice(Builder builder) {
        super(builder);
    }

    public static class Builder extends VideoDevice.Builder {
        @Override
        public VideoDevice build() {
            return new SingleDevice(this);
        }
    }
}
