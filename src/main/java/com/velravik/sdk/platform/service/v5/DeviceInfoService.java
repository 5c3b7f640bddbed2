/*
 * Sends account device calls to the platform through PlatformClient.call, returning an Observable
 * of the typed result from one shared instance.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;

import rx.Observable;

/**
 * The devices of the signed-in account.
 */
public class DeviceInfoService {

    private static final DeviceInfoService INSTANCE = new DeviceInfoService();

    public static DeviceInfoService getDeviceInfoService() {
        return INSTANCE;
    }

    /**
     * Unbinds a device that the account owns.
     */
    public Observable<UserDeviceDelResult> delDevice(String deviceId) {
        // The request id is fixed at 1 here, unlike services that take it from the caller.
        return PlatformClient.call(new V5Request("UserDeviceDel", 1).put("device_id", deviceId), UserDeviceDelResult.class);
    }
}
