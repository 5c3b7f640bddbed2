package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Firmware details of the device: its API and firmware versions, maker, model, serial number and
 * address in its network.
 */
public class GetBaseInfoResponse extends BaseCmdResponse {
    private String api_ver;
    private String rom_ver;
    private String manufacturer;
    private String model;
    private String sn;
    private String ipaddr;

    public String getApi_ver() {
        return api_ver;
    }

    public String getRom_ver() {
        return rom_ver;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getSn() {
        return sn;
    }

    public String getIpaddr() {
        return ipaddr;
    }
}
