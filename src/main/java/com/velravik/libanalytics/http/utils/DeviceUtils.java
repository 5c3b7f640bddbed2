/*
 * Static helpers that read device, carrier, network and identity facts from Android system
 * services, Settings and Build constants. Several return a fallback instead of failing when a
 * service or value is missing: "" for process and operator names, and -1 for signal strength.
 */
package com.velravik.libanalytics.http.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

public final class DeviceUtils {

    /**
     * The name of the process with this pid, or "" when it is not one of this app's.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The system may return null for this list, hence the check; the first entry with a
        // matching pid wins.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return "";
    }

    /**
     * 运营商名称, "" without a SIM.
     */
    public static String getProvidersName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    /**
     * Names a type from NetworkUtils.getNetworkType.
     */
    public static String getNetworkType(int type) {
        // Mirrors NetworkUtils.getNetworkType: -1, its no-connection value, becomes "NONE", and
        // any type not listed here, such as ConnectivityManager.TYPE_VPN, becomes "OTHER".
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            case -1:
                return "NONE";
            default:
                return "OTHER";
        }
    }

    /**
     * The strength of the first cell signal in dBm, or -1 when it is unknown.
     */
    public static int getCurrentNetDBM(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getSignalStrength exists only from API 29 (Q), so earlier versions
        // always get -1.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SignalStrength strength = manager.getSignalStrength();
            if (strength != null) {
                // The loop returns on its first pass, so only the first entry counts; an empty
                // list falls through to -1.
                for (CellSignalStrength cell : strength.getCellSignalStrengths()) {
                    return cell.getDbm();
                }
            }
        }
        return -1;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isCPU64() {
        // True when the device lists any 64-bit ABI, whatever ABI this process itself runs under.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    public static String getUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
