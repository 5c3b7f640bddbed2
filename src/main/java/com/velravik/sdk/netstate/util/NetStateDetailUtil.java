package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.utils.ContextUtil;

/**
 * The Wi-Fi the device is on, and the network it was on before the last change.
 */
public class NetStateDetailUtil {

    private static volatile NetStateInfo preNetInfo = new NetStateInfo(NetType.NONE, null);

    /**
     * Null when the device is not on Wi-Fi.
     */
    public static NetStateInfo getCurrentWifiInfo() {
        if (NetStateBaseUtil.getNetType() != NetType.WIFI) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) ContextUtil.get().getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return new NetStateInfo(NetType.WIFI, wifiManager.getConnectionInfo().getBSSID());
    }

    /**
     * While NetChangeManager tells of a change, the network before it.
     */
    public static NetStateInfo getPreNetInfo() {
        return preNetInfo;
    }

    static void setPreNetInfo(NetStateInfo netInfo) {
        preNetInfo = netInfo;
    }
}
