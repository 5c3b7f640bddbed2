/*
 * An RxJava Action1 that hands each SubDeviceInfo of a sub-device list answer to
 * DeviceCache.updateDevice, in list order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;

import rx.functions.Action1;

/**
 * Puts the sub devices of a hub's list into DeviceCache.
 */
class CacheSubDevicesAction implements Action1<SubDeviceListResponse> {

    @Override
    public void call(SubDeviceListResponse response) {
        // A null list is skipped, so an answer without a body caches nothing.
        if (response.subDevices != null) {
            for (SubDeviceListResponse.SubDeviceInfo info : response.subDevices) {
                DeviceCache.getInstance().updateDevice(info);
            }
        }
    }
}
