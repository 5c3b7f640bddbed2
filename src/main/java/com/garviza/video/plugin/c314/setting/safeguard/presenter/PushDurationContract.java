/*
 * Requests to read and to set a device's push duration.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

public interface PushDurationContract {

    void queryPushDuration(String deviceId);

    void setPushDuration2(String deviceId, int pushDuration);
}
