/*
 * Callbacks the device-info presenter uses to fill each row or mark a row's load as failed.
 * DeviceInfoActivity implements them.
 */
package com.zendanor.video.settings.product;

public interface DeviceInfoView {
    void showUnused(String Unused);
    void showIp(String ip);
    void showProductType(String ProductType);
    void showFirmwareVersion(String FirmwareVersion);
    void showDeviceId(String DeviceId);
    void showProductTypeError();
    void showIpError();
    void showFirmwareError();
    void showManufacturer(String Manufacturer);
    void showSn(String Sn);
}
