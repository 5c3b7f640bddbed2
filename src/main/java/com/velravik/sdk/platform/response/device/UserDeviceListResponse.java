package com.velravik.sdk.platform.response.device;

/**
 * A device of the account's own device list: a sub device's fields, and how the account got it
 * and when it went offline.
 */
public class UserDeviceListResponse {

    public static class DeviceInfo extends SubDeviceListResponse.SubDeviceInfo {

        public int get_type;
        public long offline_time;
    }
}
