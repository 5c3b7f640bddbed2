/*
 * Asks the camera, on its command channel, for its base details; DeviceInfoPresenterImpl
 * subscribes to the result.
 */
package com.zendanor.video.settings.product.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;

import rx.Observable;

/**
 * Where the device info screen's rows come from: the camera's own details.
 */
public class DeviceInfoModel {

    public Observable<GetBaseInfoResponse> getBaseInfo(String deviceId) {
        // The device must already be in DeviceCache; each call sends a new empty
        // GetBaseInfoRequest, so every row asks on its own.
        return Velravik.get().getDeviceSdk().command()
                .getBaseInfo(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetBaseInfoRequest());
    }
}
