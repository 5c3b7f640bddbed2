package com.velravik.sdk.platform.cache;

/**
 * What the app remembers of a device locally: its name, template, euid and picture orientation.
 */
public class DbDevice {

    String deviceid;
    String likeName;
    String template;
    String euid;
    int orientation;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
