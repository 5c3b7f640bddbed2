package com.velravik.sdk.device.bean;

import java.util.Map;

/**
 * The device connection policy that the platform hands out through the DNS look-up.
 */
public class EucAppConf {

    Map<String, String> conf;

    @Override
    public String toString() {
        return "EucAppConf{conf=" + conf + "}";
    }
}
