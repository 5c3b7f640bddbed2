package com.zendanor.video.view;

import com.velravik.sdk.platform.entity.device.Device;

import com.zendanor.video.common.view.BaseView;

/**
 * Where the device-info login takes the screen: loading ends, then one route by how the device
 * relates to the signed-in account, or one by the error.
 */
public interface PromotionView extends BaseView {

    void hideLoading();

    void openMessageActivity();

    void onGetPlugDeviceIsMine(Device device);

    void onGetPlugDeviceMaybeMine(String ownerAccount);

    void onGetPlugDeviceIsOthers(String ownerAccount, boolean isThirdOwner);

    void onGetPlugDeviceShared(Device device);

    void onFirstDeviceOffline();

    void onDeviceShareError();

    void onRoleError();

    void onErrorGetPlugDevice(String message);

    void onGetPlugDeviceFailed();
}
