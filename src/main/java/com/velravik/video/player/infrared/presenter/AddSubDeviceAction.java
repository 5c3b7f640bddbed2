package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubAddDeviceResult;

import rx.functions.Action1;

/**
 * The hub has the new sub device: the host is told of it as a controller of that name.
 */
class AddSubDeviceAction implements Action1<InfraredHubAddDeviceResult> {
    final InfraredPresenter presenter;
    final ProductType type;
    final String mac;
    final String name;
    final String powerMode;
    final int hubId;

    AddSubDeviceAction(InfraredPresenter presenter, ProductType type, String mac, String name, String powerMode, int hubId) {
        this.presenter = presenter;
        this.type = type;
        this.mac = mac;
        this.name = name;
        this.powerMode = powerMode;
        this.hubId = hubId;
    }

    @Override
    public void call(InfraredHubAddDeviceResult result) {
        InfraredPresenter.addIRController(presenter, mac, result.device_id, type.name(), name, name);
    }
}
