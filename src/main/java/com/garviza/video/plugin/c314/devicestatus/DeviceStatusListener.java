/*
 * Adapts the SDK's device status callback to DeviceStatusCallback. Each change is logged and its
 * status forwarded, the reserved argument is ignored, and 0 is returned to the SDK.
 */
package com.garviza.video.plugin.c314.devicestatus;

import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;
import com.velravik.sdk.utils.LogUtil;

class DeviceStatusListener implements OnDevStatusChangeCallback {

    private final DeviceStatusCallback callback;
    private final DeviceStatusPresenter presenter;

    DeviceStatusListener(DeviceStatusPresenter deviceStatusPresenter, DeviceStatusCallback callback) {
        this.presenter = deviceStatusPresenter;
        this.callback = callback;
    }

    @Override
    public int onDevStatusChanged(int reserved, int status) {
        String TAG = "DeviceStatusCallbackPresenterImpl";
        LogUtil.s(TAG, "onDevStatusChanged showStatus status = " + status);

        // A null callback is tolerated; the change is then only logged.
        if (callback != null) {
            callback.onStatusChanged(status);
        }

        return 0;
    }

}
