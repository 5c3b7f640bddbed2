/*
 * Network-change observer for MobileTipController that compares each new type with the previous
 * network info. For non-local sources, a move from wifi to a 2G/3G/4G type shows the tip and a
 * move from mobile to wifi hides it. Every other transition, and any change while a local file
 * plays, leaves the tip alone.
 */
package com.zendanor.video.netstate.mobile;

import app.VelravikApplication;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.FileUtils;

class NetChangeListener implements NetChangeCallback {
    final MobileTipController owner;

    NetChangeListener(MobileTipController owner) {
        this.owner = owner;
    }

    @Override
    public void netChangeCall(NetDetailType type) {
        LogUtil.e("MOBILETIP", "type : " + type);
        if (!FileUtils.isLocalFile(VelravikApplication.getInstance().getCurrentSource())) {
            // The previous network info comes from NetStateDetailUtil, not from any state kept
            // here.
            if (owner.isMobileType(type) && NetStateDetailUtil.getPreNetInfo().getType() == NetType.WIFI) {
                LogUtil.e("MOBILETIP", "wifi  -->  mobile");
                owner.view.showMobileTip();
            }

            if (type == NetDetailType.WIFI && NetStateDetailUtil.getPreNetInfo().getType() == NetType.MOBILE) {
                LogUtil.e("MOBILETIP", "mobile  -->  wifi");
                owner.view.hideMobileTip();
            }
        }
    }

    @Override
    public boolean isNoNetNotify() {
        return false;
    }
}
