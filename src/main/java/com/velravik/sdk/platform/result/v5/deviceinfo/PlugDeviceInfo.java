package com.velravik.sdk.platform.result.v5.deviceinfo;

/**
 * One device of the platform's device-info answer, with how it relates to the signed-in account
 * (status, a PlugDevStatus value) and the name of its owner in the third-party cloud.
 */
public class PlugDeviceInfo {

    public String device_id;
    public String like_name;
    public int get_type;
    public String ipaddr;
    public int online;
    public String owner_name;
    public String owner_like_name;
    public String class_code;
    public int channel_num;
    public String location;
    public String device_feature;
    public String product_config;
    public long device_bind_time;
    public String rom_cur_ver;
    public String product_code;
    public int status;
    /**
     * For a device shared with the account: a ShareType value.
     */
    public int share_type;
    public String trd_owner_name;
}
