/*
 * Classifies the device's active network. Each call queries the connectivity service afresh and
 * keeps no state. getNetType maps the active NetworkInfo to NONE, WIFI or MOBILE. getNetDetailType
 * builds on it and, for mobile, maps the telephony subtype to a generation.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.utils.ContextUtil;

/**
 * The network the device is on now, from the connectivity service.
 */
public class NetStateBaseUtil {

    public static NetType getNetType() {
        ConnectivityManager manager = (ConnectivityManager) ContextUtil.get().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network and having one that is not yet connected both count as NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }

    public static boolean isMobileConnected() {
        // Follows the same rule, so a connected non-Wi-Fi network of any type also gives true.
        return getNetType() == NetType.MOBILE;
    }

    public static NetDetailType getNetDetailType() {
        NetType type = getNetType();
        // WIFI and NONE map straight across to their detailed values; only MOBILE needs the
        // subtype.
        if (type != NetType.MOBILE) {
            return type == NetType.WIFI ? NetDetailType.WIFI : NetDetailType.NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) ContextUtil.get().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The subtypes listed below are grouped into 2G and 3G.
        switch (manager.getActiveNetworkInfo().getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetDetailType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return NetDetailType.MOBILE_3G;
            // Every subtype not listed, including LTE and NETWORK_TYPE_UNKNOWN, is reported as
            // MOBILE_4G.
            default:
                return NetDetailType.MOBILE_4G;
        }
    }
}
