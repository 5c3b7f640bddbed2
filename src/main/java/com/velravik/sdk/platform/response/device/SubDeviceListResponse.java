/*
 * Holds a hub's sub-device list as SubDeviceInfo records, which CacheSubDevicesAction passes one
 * by one to DeviceCache.updateDevice.
 */
package com.velravik.sdk.platform.response.device;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * The sub devices of a hub. The service puts them into DeviceCache before the caller sees them.
 */
public class SubDeviceListResponse extends BaseResponse {

    /**
     * The whole JSON body is this list, so it stays null when the answer carries none.
     */
    @SerializedName("body")
    public List<SubDeviceInfo> subDevices;

    /**
     * UserDeviceListResponse.DeviceInfo extends this record.
     */
    public static class SubDeviceInfo {

        public String device_id;
        public String like_name;
        public String sn;
        public int is_like;
        public String ipaddr;
        public int online;
        public String owner_name;
        public String owner_like_name;
        public int share_type;
        public String class_code;
        public int channel_num;
        public String location;
        public String sup_netset;
        public String device_feature;
        public String hub_id;
    }
}
