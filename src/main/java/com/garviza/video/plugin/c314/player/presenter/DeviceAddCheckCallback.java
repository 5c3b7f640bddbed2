/*
 * Handles the result of a check on a device's added and online status. It takes the first info
 * entry and logs it with its online type. When that type is OFFLINE, it shows the first-offline
 * toast and tells the host view that the device is offline. Any other online type produces only
 * the log line.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.v5.DeviceAddOnlineInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceCheckIsAddResult;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastHelper;

import rx.functions.Action1;

class DeviceAddCheckCallback implements Action1<DeviceCheckIsAddResult> {
    final PlayerPresenter presenter;

    DeviceAddCheckCallback(PlayerPresenter playerPresenter) {
        this.presenter = playerPresenter;
    }

    @Override
    public void call(DeviceCheckIsAddResult deviceCheckIsAddResult) {
        // Expects at least one info entry; get(0) fails otherwise.
        DeviceAddOnlineInfo deviceAddOnlineInfo = deviceCheckIsAddResult.getInfos().get(0);
        // The log calls get(0) again, and that returns the same entry already held in
        // deviceAddOnlineInfo.
        Logger.d("PlayerPresenter", "showVideoState,  deviceCheckIsAddResult: "
                + deviceCheckIsAddResult.getInfos().get(0)
                + ", online type: " + deviceAddOnlineInfo.getOnlineType().toString());
        if (deviceCheckIsAddResult.getInfos().get(0).getOnlineType() == OnlineType.OFFLINE) {
            ToastHelper.show(BaseApplication.context, R.string.first_offline_tip);
            presenter.hostView.onDeviceOffline();
        }
    }
}
