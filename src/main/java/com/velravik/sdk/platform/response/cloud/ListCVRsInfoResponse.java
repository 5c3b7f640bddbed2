package com.velravik.sdk.platform.response.cloud;

import com.google.gson.annotations.SerializedName;

/**
 * The cloud-storage services of several devices; each entry is a service item with its device.
 */
public class ListCVRsInfoResponse {

    public static class Body extends GetCVRsInfoResponse.ServiceItem {

        @SerializedName("device_id")
        String deviceId;

        public String getDeviceId() {
            return deviceId;
        }
    }
}
