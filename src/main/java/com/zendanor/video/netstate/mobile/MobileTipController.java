/*
 * Shows and hides a mobile-data tip on a MobileTipView. register attaches a NetChangeListener that
 * toggles the tip on wifi/mobile switches, but only when the current source is not a local file.
 * showTipThenRetry shows the tip and posts a ReconnectTask that hides it 3000 ms later, and
 * release undoes both.
 */
package com.zendanor.video.netstate.mobile;

import android.os.Handler;

import app.VelravikApplication;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.zendanor.video.module.netstate.view.MobileTipView;
import com.zendanor.video.util.FileUtils;

public class MobileTipController implements MobileTipCallback {
    private Handler handler;
    MobileTipView view;
    private NetChangeCallback netChangeCallback;

    public MobileTipController(MobileTipView view) {
        this.view = view;
        // The no-argument Handler binds to the constructing thread's Looper, so the controller
        // must be created on a thread that has one.
        handler = new Handler();
    }

    public void showTipThenRetry() {
        view.showMobileTip();

        handler.postDelayed(new ReconnectTask(this), 3000);
    }

    @Override
    public void release() {
        // netChangeCallback stays null when register skipped a local source, so release can run
        // without a subscription.
        if (netChangeCallback != null) {
            NetChangeManager.getSingleInstance().cancelObserver(netChangeCallback);
        }
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(0);
    }

    @Override
    public void register() {
        if (!FileUtils.isLocalFile(VelravikApplication.getInstance().getCurrentSource())) {
            netChangeCallback = new NetChangeListener(this);
            NetChangeManager.getSingleInstance().subscribeObserver(netChangeCallback);
        }
    }

    @Override
    public boolean isMobileNetworkActive() {
        return NetStateBaseUtil.isMobileConnected() && !FileUtils.isLocalFile(VelravikApplication.getInstance().getCurrentSource());
    }

    /**
     * Only 2G, 3G and 4G count as mobile; any other type returns false.
     */
    final boolean isMobileType(NetDetailType type) {
        return type == NetDetailType.MOBILE_2G || type == NetDetailType.MOBILE_3G || type == NetDetailType.MOBILE_4G;
    }
}
