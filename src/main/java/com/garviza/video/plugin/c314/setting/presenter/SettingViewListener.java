package com.garviza.video.plugin.c314.setting.presenter;

/**
 * What SettingPresenter reports back: the device's sleep state (1 asleep, 0 awake), that its timed
 * cruise is on, or the error.
 */
public interface SettingViewListener {

    void setSleepState(int sleepState);

    void showCruiseTip();

    void onError(Throwable throwable);
}
