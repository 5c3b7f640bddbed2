package com.garviza.video.plugin.c314.setting.presenter;

public interface SettingPresenter {

    /**
     * Reads the device's settings that the live page shows, and reports them to its view.
     */
    void loadSettings(String deviceId);

    /**
     * Puts the device to sleep, or wakes it.
     */
    void setSleep(String deviceId, boolean sleep);

    /**
     * Reads whether the device's timed cruise is on; the view hears it only when it is.
     */
    void loadCruise(String deviceId);

    /**
     * Closes the device's JSON channel, if this presenter used it.
     */
    void release(String deviceId);
}
