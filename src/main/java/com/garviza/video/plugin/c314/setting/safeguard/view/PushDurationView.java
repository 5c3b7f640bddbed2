package com.garviza.video.plugin.c314.setting.safeguard.view;

/**
 * A screen of how often the platform pushes a device's messages.
 */
public interface PushDurationView {

    void onPushDurationLoaded(int duration);

    void onPushDurationLoadFailed(String message);

    void onPushDurationSet(int duration);

    void onPushDurationSetFailed(String message);
}
