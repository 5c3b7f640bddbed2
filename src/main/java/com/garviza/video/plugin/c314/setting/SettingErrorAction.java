package com.garviza.video.plugin.c314.setting;

import rx.functions.Action1;

/**
 * A request of the settings screen failed, by its key.
 */
class SettingErrorAction implements Action1<Throwable> {
    final SettingActivity activity;
    final String key;

    SettingErrorAction(SettingActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void call(Throwable throwable) {
        activity.onResultError(key, throwable);
    }
}
