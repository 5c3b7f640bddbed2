/*
 * Turns a sub-device list answer into Device objects by looking up each id in DeviceCache. It logs
 * the count, hides the progress indicator and hands the presenter-sorted list to the view. The
 * list keeps the order of the answer until sortSubDevices reorders it.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The hub's sub devices, as the service has just cached them, go to the view sorted.
 */
class ListSubDevicesAction implements Action1<SubDeviceListResponse> {
    final InfraredPresenter presenter;
    final String hubMac;

    ListSubDevicesAction(InfraredPresenter presenter, String hubMac) {
        this.presenter = presenter;
        this.hubMac = hubMac;
    }

    @Override
    public void call(SubDeviceListResponse response) {
        List<Device> devices = new ArrayList<>();
        // A null list becomes an empty one, so the view is still cleared and the progress
        // indicator hidden.
        if (response.subDevices != null) {
            for (SubDeviceListResponse.SubDeviceInfo info : response.subDevices) {
                devices.add(DeviceCache.getInstance().getDevice(info.device_id));
            }
        }
        LogUtil.d("InfraredPresenter", "listSubDevices of " + hubMac + ": " + devices.size());
        // Progress is hidden before the list is shown, as ListSubDevicesErrorAction does on
        // failure.
        presenter.view.hideProgress();
        presenter.view.showSubDevices(InfraredPresenter.sortSubDevices(presenter, devices));
    }
}
