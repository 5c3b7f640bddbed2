package com.garviza.video.plugin.c314.setting.ai;

import android.os.Handler;
import android.os.Looper;

import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * The host's answer to the push switch: once it took it, the row reads it again a moment later;
 * a refusal is told.
 */
class SettingAIRefreshHolder implements ICallback {
    static final long REFRESH_DELAY_MS = 500;

    final SettingAIActivity activity;

    SettingAIRefreshHolder(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int resultCode, String message, String response) {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefreshTask(this), REFRESH_DELAY_MS);
    }

    @Override
    public void onFailure(int resultCode, String message, String response) {
        activity.onHuaweiPushFailed(resultCode);
    }
}
