package com.garviza.video.plugin.c314.player.presenter;

import com.velravik.sdk.utils.LogUtil;

import g.d.b_2;

class SdCardSpeedErrorCallback implements b_2<Throwable> {
    final PlayerPresenter presenter;

    SdCardSpeedErrorCallback(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        // Failure is only logged, so the play speed and speed label stay as they were.
        LogUtil.d("PlayerPresenter", "setLocalSDCardPlaySpeed sdcard speed error: " + throwable.getMessage());
    }
}
