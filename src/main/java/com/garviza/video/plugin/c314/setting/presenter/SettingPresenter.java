package com.garviza.video.plugin.c314.setting.presenter;

public interface SettingPresenter {

    /**
     * Reads the device's settings that the live page shows, and reports them to its view.
     */
    void loadSettings(String deviceId);
}
