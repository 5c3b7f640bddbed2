package com.velravik.sdk.platform.entity.deviceinfo;

/**
 * One device of the host's list, as the plug-in sends it with the device-info request: its id,
 * its name and its place in the third-party cloud.
 */
public class PlugDevInfo {

    public String device_id;
    String like_name;
    String trd_cloud_devid;
    String trd_cloud_role;
    int main_device;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setLike_name(String like_name) {
        this.like_name = like_name;
    }

    public void setTrd_cloud_devid(String trd_cloud_devid) {
        this.trd_cloud_devid = trd_cloud_devid;
    }

    public void setTrd_cloud_role(String trd_cloud_role) {
        this.trd_cloud_role = trd_cloud_role;
    }

    /**
     * 1 marks the device the plug-in was opened for.
     */
    public void setMain_device(int main_device) {
        this.main_device = main_device;
    }

    @Override
    public String toString() {
        return "PlugDevInfo{device_id=" + device_id + ", main_device=" + main_device + "}";
    }
}
