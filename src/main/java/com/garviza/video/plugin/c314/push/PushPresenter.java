package com.garviza.video.plugin.c314.push;

import app.VelravikApplication;

import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;

import java.util.Collections;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the platform whether the account may see a device shared with it: the device-info answer
 * holds the device when the share gives that right, and fails when the share ended or gives none.
 */
public class PushPresenter implements Observer<PlugGetDeviceInfoListResult> {
    private final PushListener listener;
    private String deviceId;

    public PushPresenter(PushListener listener) {
        this.listener = listener;
    }

    public void subscribe(int requestId, String deviceId) {
        this.deviceId = deviceId;
        PlugDevInfo device = new PlugDevInfo();
        device.setDevice_id(deviceId);
        device.setMain_device(1);
        VelravikApplication application = VelravikApplication.getInstance();
        PlatformDeviceService.getInstance().getPlugDeviceListInfo(requestId, 2, application.getAccountId(),
                application.getPluginConfigInfo().getHiLinkPluginAppID(), application.deviceInfoQueryParam,
                Collections.singletonList(device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onNext(PlugGetDeviceInfoListResult result) {
        listener.setSharePermission(result.getPlugDevStatus(deviceId) != null);
    }

    @Override
    public void onError(Throwable e) {
        listener.onFailure(e);
    }

    @Override
    public void onCompleted() {
    }
}
