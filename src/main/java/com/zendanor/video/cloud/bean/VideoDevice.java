/*
 * Holds a device's id, product types, online state and channel count, copied once from a Builder.
 * Each subclass's Builder decides the concrete type in build. The fields are final and
 * package-visible, so subclasses and the builders read them directly.
 */
package com.zendanor.video.cloud.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * A device as a player lists it: its id, kinds, online state and channels; it plays channel 1.
 */
public abstract class VideoDevice {
    final String deviceId;
    final List<ProductType> productTypes;
    final OnlineType onlineType;
    final int channelNum;

    VideoDevice(Builder builder) {
        deviceId = builder.deviceId;
        // The list is stored as given, not copied, so later changes to the caller's list show here
        // as well.
        productTypes = builder.productTypes;
        onlineType = builder.onlineType;
        channelNum = builder.channelNum;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        // Always 1 whatever channelNum holds, so a device with several channels still reports
        // channel 1.
        return 1;
    }

    public abstract static class Builder {
        String deviceId;
        List<ProductType> productTypes;
        OnlineType onlineType;
        int channelNum;

        /**
         * Each setter returns the builder for chaining. Unset fields stay null or 0, because
         * neither build nor the constructor checks them.
         */
        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setProductTypes(List<ProductType> productTypes) {
            this.productTypes = productTypes;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            this.onlineType = onlineType;
            return this;
        }

        public Builder setChannelNum(int channelNum) {
            this.channelNum = channelNum;
            return this;
        }

        public abstract VideoDevice build();
    }
}
