/*
 * Checks the API version a device reports and records on the owning DeviceInfoManager whether it
 * is supported, telling the listener the device is ready only when it is.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.core.listener.DeviceInfoListener;

class DeviceBaseInfoCallback implements rx.functions.Action1<GetBaseInfoResponse> {
    final DeviceInfoManager owner;
    final DeviceInfoListener callback;
    final Device device;

    DeviceBaseInfoCallback(DeviceInfoManager owner, DeviceInfoListener callback, Device device) {
        this.owner = owner;
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void call(GetBaseInfoResponse res) {
        String version = res.getApi_ver();
        // This is a plain string comparison, character by character: "1.0.180101" passes because
        // '8' is greater than '7' at the sixth character.
        boolean support = version.compareTo("1.0.171101") >= 0;
        if (support) {
            this.owner.versionSupported = true;
            this.owner.notifyDeviceReady(this.callback, this.device);
        } else {
            this.owner.versionSupported = false;
        }
    }
}
