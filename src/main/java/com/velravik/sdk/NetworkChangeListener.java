/*
 * Network-change observer registered by VelravikImpl.install. On every change other than NONE it
 * refreshes the DNS resolver. It then pushes the current Wi-Fi BSSID into SdkManager and asks it
 * to update connection info, or stores SdkManager's mobile default BSSID when there is no Wi-Fi
 * BSSID on a mobile network.
 */
package com.velravik.sdk;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.dns.resolver.DnsResolver;
import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.utils.LogUtil;

class NetworkChangeListener implements NetChangeCallback {
    final VelravikImpl velravik;

    NetworkChangeListener(VelravikImpl velravik) {
        this.velravik = velravik;
    }

    @Override
    public void netChangeCall(NetDetailType netDetailType) {
        LogUtil.d("SEARCH", "TYPE = " + netDetailType);
        if (netDetailType != NetDetailType.NONE) {
            DnsResolver.getInstance().refresh();
        }

        if (NetStateDetailUtil.getCurrentWifiInfo() != null && NetStateDetailUtil.getCurrentWifiInfo().getBssid() != null) {
            SdkManager.get().setWifiBSSID(NetStateDetailUtil.getCurrentWifiInfo().getBssid());
            SdkManager.get().tryToUpdateConnInfo();
        } else {
            // With no Wi-Fi BSSID and a network that is not MOBILE, the stored BSSID is left as it
            // was and tryToUpdateConnInfo is not called.
            if (NetStateBaseUtil.getNetType() == NetType.MOBILE) {
                SdkManager.get().setWifiBSSID(SdkManager.MOBILE_DEAULT_BSSID);
            }
        }
    }

    @Override
    public boolean isNoNetNotify() {
        return false;
    }
}
