/*
 * Receives the camera's base details on the main thread and sends one row's share of them to
 * DeviceInfoView.
 */
package com.zendanor.video.settings.product.presenter;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.zendanor.video.settings.product.DeviceInfoView;

import rx.functions.Action1;

/**
 * Shows the part of the camera's details that its row asked for.
 */
class BaseInfoAction implements Action1<GetBaseInfoResponse> {
    final DeviceInfoView view;
    final String deviceId;
    /**
     * One of DeviceInfoPresenterImpl's PRODUCT, FIRMWARE or IP; call() treats any value other than
     * the first two as IP.
     */
    final int part;

    BaseInfoAction(DeviceInfoView view, String deviceId, int part) {
        this.view = view;
        this.deviceId = deviceId;
        this.part = part;
    }

    @Override
    public void call(GetBaseInfoResponse info) {
        if (part == DeviceInfoPresenterImpl.PRODUCT) {
            view.showDeviceId(deviceId);
            view.showManufacturer(info.getManufacturer());
            view.showProductType(info.getModel());
            // A missing serial number shows as an empty string; the other values go to the view as
            // the response gives them.
            view.showSn(info.getSn() == null ? "" : info.getSn());
        } else if (part == DeviceInfoPresenterImpl.FIRMWARE) {
            view.showFirmwareVersion(info.getRom_ver());
        } else {
            view.showIp(info.getIpaddr());
        }
    }
}
