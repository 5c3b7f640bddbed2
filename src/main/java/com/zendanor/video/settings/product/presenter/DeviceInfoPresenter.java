package com.zendanor.video.settings.product.presenter;

/**
 * Loads the rows of the device info screen; each answer or failure goes to the screen's view.
 */
public interface DeviceInfoPresenter {

    void loadProductInfo(String deviceId);

    void loadFirmwareVersion(String deviceId);

    void loadIpAddress(String deviceId);
}
