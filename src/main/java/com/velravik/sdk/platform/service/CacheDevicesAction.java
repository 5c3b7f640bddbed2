package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;

import rx.functions.Action1;

/**
 * Puts the devices of a device-info answer into DeviceCache.
 */
class CacheDevicesAction implements Action1<PlugGetDeviceInfoResult> {

    @Override
    public void call(PlugGetDeviceInfoResult result) {
        result.cacheDevices();
    }
}
