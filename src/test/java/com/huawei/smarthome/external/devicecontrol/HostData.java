package com.huawei.smarthome.external.devicecontrol;

/**
 * Changes the host stand-in's data the way the host's own would change.
 */
public class HostData {

    /**
     * The host's device is shared with the user, or no more: the host lists it for that account.
     */
    public static void share(SmarthomeManager2 host, String hilinkId, String userId, boolean shared) {
        if (shared) {
            host.device(hilinkId).getAsJsonObject("shares").addProperty(userId, "ok");
        } else {
            host.device(hilinkId).getAsJsonObject("shares").remove(userId);
        }
    }
}
