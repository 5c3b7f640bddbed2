package com.zendanor.video.settings.product.presenter;

import com.zendanor.video.settings.product.DeviceInfoView;
import com.zendanor.video.settings.product.model.DeviceInfoModel;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Each row asks the camera for its details and shows its part of them: maker, model and serial
 * number, the firmware version, or the address.
 */
public class DeviceInfoPresenterImpl implements DeviceInfoPresenter {
    static final int PRODUCT = 0;
    static final int FIRMWARE = 1;
    static final int IP = 2;

    final DeviceInfoModel model;
    final DeviceInfoView view;

    public DeviceInfoPresenterImpl(DeviceInfoModel model, DeviceInfoView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadProductInfo(String deviceId) {
        load(deviceId, PRODUCT);
    }

    @Override
    public void loadFirmwareVersion(String deviceId) {
        load(deviceId, FIRMWARE);
    }

    @Override
    public void loadIpAddress(String deviceId) {
        load(deviceId, IP);
    }

    private void load(String deviceId, int part) {
        model.getBaseInfo(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseInfoAction(view, deviceId, part), new BaseInfoErrorAction(view, part));
    }
}
