package com.garviza.video.plugin.c314.setting;

import rx.functions.Action1;

/**
 * The answer of the platform or the camera to one of the settings screen's requests, by its key.
 */
class SettingResultAction implements Action1<Object> {
    final SettingActivity activity;
    final String key;

    SettingResultAction(SettingActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void call(Object result) {
        activity.onResult(key, result);
    }
}
