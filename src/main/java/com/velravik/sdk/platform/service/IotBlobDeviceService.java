/*
 * Reads and writes free-form data held by the platform for one channel of a device, keyed by a
 * property type. Both methods build a V5Request with request id 1, fill in the device, channel and
 * property, and return PlatformClient.call's Observable of the typed result. The calls share no
 * state and need no set order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.constant.iotdevice.PropertyType;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCustomDataResult;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceCustomDataResult;

import rx.Observable;

/**
 * Free-form data that the platform keeps for a device channel, by key.
 */
public class IotBlobDeviceService {

    /**
     * Built once when the class loads, so getService always returns this same object.
     */
    private static final IotBlobDeviceService INSTANCE = new IotBlobDeviceService();

    public static IotBlobDeviceService getService() {
        return INSTANCE;
    }

    public Observable<GetDeviceCustomDataResult> getDeviceCustomData(int deviceId, String channelId, PropertyType type) {
        // The property is sent as the enum constant's name, so renaming a PropertyType constant
        // changes the key the platform sees.
        return PlatformClient.call(new V5Request("GetDeviceCustomData", 1)
                .put("device_id", deviceId)
                .put("channel_id", channelId)
                .put("property", type.name()), GetDeviceCustomDataResult.class);
    }

    public Observable<SetDeviceCustomDataResult> setDeviceCustomData(int deviceId, String channelId, PropertyType type, String data) {
        // Sends the same three fields as the read, plus the data string as given.
        return PlatformClient.call(new V5Request("SetDeviceCustomData", 1)
                .put("device_id", deviceId)
                .put("channel_id", channelId)
                .put("property", type.name())
                .put("data", data), SetDeviceCustomDataResult.class);
    }
}
