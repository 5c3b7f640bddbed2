package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.request.device.PlugSetDeviceSharePermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceCheckIsAddResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;

import java.util.List;

import rx.Observable;

/**
 * Device ids and device information of the platform.
 */
public class PlatformDeviceService {

    private static final PlatformDeviceService INSTANCE = new PlatformDeviceService();

    public static PlatformDeviceService getInstance() {
        return INSTANCE;
    }

    /**
     * Maps host device ids to the platform's ids.
     */
    public Observable<GetHilinkCorrectDeviceIdResult> getHilinkCorrectDeviceId(int requestId, List<String> deviceIds) {
        return PlatformClient.call(new V5Request("GetHilinkCorrectDeviceId", requestId).put("device_ids", deviceIds),
                GetHilinkCorrectDeviceIdResult.class);
    }

    public Observable<GetDeviceGalleryIdResult> getDeviceGalleryId(int requestId, String deviceId) {
        return PlatformClient.call(new V5Request("GetDeviceGalleryId", requestId).put("device_id", deviceId),
                GetDeviceGalleryIdResult.class);
    }

    /**
     * Asks how each device of the list relates to the third-party account; the devices of the
     * answer go into DeviceCache.
     */
    public Observable<PlugGetDeviceInfoListResult> getPlugDeviceListInfo(int requestId, int trdCloudType, String trdCloudToken,
            String trdCloudAppid, String openid, List<PlugDevInfo> devices) {
        return PlatformClient.call(new PlugGetDeviceInfoRequest(requestId, trdCloudType, trdCloudToken, trdCloudAppid, openid, devices),
                PlugGetDeviceInfoListResult.class).doOnNext(new CacheDevicesAction());
    }

    /**
     * Whether those the device is shared with also get its alarm messages and cloud recordings (1)
     * or not (0); the owner's to set.
     */
    public Observable<BaseResponse> setDeviceSharePermission(int requestId, String deviceId, int isShareCvrMsg) {
        return PlatformClient.call(new PlugSetDeviceSharePermissionRequest(requestId, deviceId, isShareCvrMsg), BaseResponse.class);
    }

    /**
     * Whether each device is added to an account, and whether it is online.
     */
    public Observable<DeviceCheckIsAddResult> checkDeviceIsAdd(int requestId, List<String> deviceIds) {
        return PlatformClient.call(new V5Request("DeviceCheckIsAdd", requestId).put("device_ids", deviceIds),
                DeviceCheckIsAddResult.class);
    }

    /**
     * Tells the platform that the device's video was watched: which view, and how long its start
     * took, in ms.
     */
    public Observable<ReportDeviceWatchInfoResult> reportDeviceWatchInfo(int requestId, String deviceId, String event, long costTime) {
        return PlatformClient.call(new V5Request("ReportDeviceWatchInfo", requestId).put("device_id", deviceId)
                .put("event", event).put("cost_time", costTime), ReportDeviceWatchInfoResult.class);
    }
}
