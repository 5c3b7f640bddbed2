package com.velravik.sdk.platform.constant.device;

import java.util.List;

/**
 * A way to put a device on the network, as the platform's sup_netset lists them by name (comma
 * separated).
 */
public enum NetworkConfigureMethod {
    SMART_CONFIG,
    SOUND_WAVE,
    QR_CODE,
    WIRED;

    public static List<NetworkConfigureMethod> handleDeviceNetworkConfigure(String supNetset) {
        return NameList.parse(NetworkConfigureMethod.class, supNetset);
    }
}
