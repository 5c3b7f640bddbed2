package com.velravik.sdk.netstate.util;

import com.velravik.sdk.netstate.constant.NetType;

/**
 * A network the device was or is on: its kind and, for Wi-Fi, the access point's BSSID.
 */
public class NetStateInfo {

    private final NetType type;
    private final String bssid;

    NetStateInfo(NetType type, String bssid) {
        this.type = type;
        this.bssid = bssid;
    }

    public NetType getType() {
        return type;
    }

    public String getBssid() {
        return bssid;
    }
}
