/*
 * Builds alarm get and set commands for a device from DeviceCache and returns them as Observables;
 * SecurityPresenterImpl subscribes and moves the results to the main thread.
 */
package com.zendanor.video.settings.security.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.cache.DeviceCache;

import rx.Observable;

/**
 * The camera's detection settings, read and set on its command channel.
 */
public class SecurityModelImpl {

    public Observable<GetAlarmResponse> getAlarm(String deviceId, int channel) {
        GetAlarmRequest request = new GetAlarmRequest();
        // Only the channel number is set; the answer carries the detection switches and both
        // levels that AlarmResultAction shows.
        request.setCh_no(channel);
        return Velravik.get().getDeviceSdk().command()
                .getAlarm(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), request);
    }

    /**
     * The caller fills the request; it is sent as given.
     */
    public Observable<BaseCmdResponse> setAlarm(String deviceId, SetAlarmRequest request) {
        return Velravik.get().getDeviceSdk().command()
                .setAlarm(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), request);
    }
}
