/*
 * Mutable holder that addresses one device command; it has getters only for the device id and
 * connection way, which BaseCmd.send reads.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

/**
 * Addresses a device command: which device, over which connection, with which credentials.
 */
public class CmdDeviceInfo {

    private String device_id;
    private DeviceType device_type;
    private LiveType live_type;
    private String device_name;
    private String device_pass;
    /**
     * A null way reaches the native library as the text "null", since send passes String.valueOf
     * of it.
     */
    private ConnectWay connectWay;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(DeviceType device_type) {
        this.device_type = device_type;
    }

    public void setLive_type(LiveType live_type) {
        this.live_type = live_type;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_pass(String device_pass) {
        this.device_pass = device_pass;
    }

    public ConnectWay getConnectWay() {
        return connectWay;
    }

    public void setConnectWay(ConnectWay connectWay) {
        this.connectWay = connectWay;
    }

    @Override
    public String toString() {
        // Prints only the type and connection way; the id, name and password are left out.
        return "CmdDeviceInfo{device_type=" + device_type + ", connectWay=" + connectWay + "}";
    }
}
