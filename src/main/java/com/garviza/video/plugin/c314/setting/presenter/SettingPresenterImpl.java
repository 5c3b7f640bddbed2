package com.garviza.video.plugin.c314.setting.presenter;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * The live page shows one setting, the sleep switch: on while the device sleeps, as the platform's
 * device list last told.
 */
public class SettingPresenterImpl implements SettingPresenter {
    private final SettingViewListener view;

    public SettingPresenterImpl(SettingViewListener view) {
        this.view = view;
    }

    @Override
    public void loadSettings(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onError(new IllegalStateException("unknown device " + deviceId));
        } else {
            view.setSleepState(device.getOnlineType() == OnlineType.SLEEP ? 1 : 0);
        }
    }
}
