package com.garviza.video.plugin.c314.menu;

/**
 * Entries that leave the live page for the device's settings or its cloud service.
 */
public interface SettingsListener {

    void openSetting(String targetDeviceId);

    void openCloudService();
}
