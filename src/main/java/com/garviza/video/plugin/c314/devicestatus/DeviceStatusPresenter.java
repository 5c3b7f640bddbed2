/*
 * Creating a presenter registers, through the SDK's device status dispatcher, a listener that
 * forwards every status change to the given callback.
 */
package com.garviza.video.plugin.c314.devicestatus;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.LogUtil;

public class DeviceStatusPresenter {

    private DeviceStatusCallback callback;

    public DeviceStatusPresenter(DeviceStatusCallback callback) {
        this.callback = callback;
        LogUtil.d("DeviceStatusCallbackPresenterImpl", "init set new callback");
        Velravik.get().getDeviceSdk().cbDispatcher().deviceStatusDispatcher().setCallback(new DeviceStatusListener(this, callback));
    }

}
