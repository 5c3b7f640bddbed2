package com.zendanor.video.cloud.control;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/**
 * The live picture quality of a device's first channel. A quality the camera took is kept for the
 * device (SetVideoCallback); a refused one is only logged.
 */
public class VideoSettingsModel implements Action1<Throwable> {
    public static final int QUALITY_HD = 0;
    public static final int QUALITY_SUPER = 1;
    final String deviceId;

    public VideoSettingsModel(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVideo(int quality) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            LogUtil.e("VideoSettingsModel", "setVideo, no device " + deviceId);
            return;
        }
        Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), new SetVideoRequest(1, quality))
                .subscribe(new SetVideoCallback(this, quality), this);
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.e("VideoSettingsModel", "setVideo failed: " + throwable);
    }
}
