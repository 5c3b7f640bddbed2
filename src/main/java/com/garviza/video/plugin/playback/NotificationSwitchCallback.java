/*
 * Callback for the host's notification-switch request. Neither outcome changes the screen, and the
 * data argument is never read.
 */
package com.garviza.video.plugin.playback;

import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.utils.LogUtil;

/**
 * The host's answer to the notification switch; either way it is only logged.
 */
class NotificationSwitchCallback implements ICallback {
    final SpecialVideoFragment2 fragment;

    NotificationSwitchCallback(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int resultCode, String message, String data) {
        LogUtil.d(fragment.TAG, "setNotification success, code=" + resultCode);
    }

    @Override
    public void onFailure(int resultCode, String message, String data) {
        // The failure line adds the host's message to the code.
        LogUtil.e(fragment.TAG, "setNotification failed, code=" + resultCode + ", " + message);
    }
}
