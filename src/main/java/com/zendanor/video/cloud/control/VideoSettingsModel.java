package com.zendanor.video.cloud.control;

import com.velravik.player.control.PlayerSupport;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.core.action.NoOpErrorAction;

import rx.schedulers.Schedulers;

/**
 * Sets the picture quality of a device's live stream, 0 for HD and 1 for super quality; the
 * device's answer keeps the choice.
 */
public class VideoSettingsModel {
    final String deviceId;

    public VideoSettingsModel(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVideoQuality(int quality) {
        Velravik.get().getDeviceSdk().command()
                .setVideo(PlayerSupport.createDeviceInfo(DeviceCache.getInstance().getDevice(deviceId)), new SetVideoRequest(1, quality))
                .subscribeOn(Schedulers.io())
                .subscribe(new SetVideoCallback(this, quality), new NoOpErrorAction());
    }
}
