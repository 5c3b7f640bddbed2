/*
 * Offers short forms of two platform calls for the plug-in. The login call delegates to
 * AccountService, and the device list call delegates to PlatformDeviceService. Neither adds any
 * steps of its own, so each returned Observable carries the side actions of the service it
 * delegates to.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import java.util.List;

import rx.Observable;

/**
 * The plug-in's own login and device-info calls, in the short forms that the re-login chain uses.
 */
public class PlatformDeviceInfoService {

    /**
     * Built once when the class loads; getInstance returns it to every caller.
     */
    private static final PlatformDeviceInfoService INSTANCE = new PlatformDeviceInfoService();

    public static PlatformDeviceInfoService getInstance() {
        return INSTANCE;
    }

    /**
     * AccountService.produceAccessToken with no union id, signature or app version.
     */
    public Observable<ProduceAccessTokenResult> produceAccessToken(int requestId, AccountType accountType, String code,
            int terminalType, int needBind, String appId, String openId, String deviceId, int thirdMode) {
        // Because this delegates, AccountService's SaveUserAction also runs on each answer, so
        // UserCache's user changes here as well.
        return AccountService.getService().produceAccessToken(requestId, accountType, code, terminalType, needBind,
                appId, openId, "", deviceId, "", "", thirdMode);
    }

    public Observable<PlugGetDeviceInfoListResult> getPlugDeviceListInfo(int requestId, int trdCloudType, String trdCloudToken,
            String trdCloudAppid, String openid, List<PlugDevInfo> devices) {
        // Passes every argument through unchanged, so the answer's devices are still put into
        // DeviceCache by PlatformDeviceService's CacheDevicesAction.
        return PlatformDeviceService.getInstance().getPlugDeviceListInfo(requestId, trdCloudType, trdCloudToken, trdCloudAppid, openid, devices);
    }
}
