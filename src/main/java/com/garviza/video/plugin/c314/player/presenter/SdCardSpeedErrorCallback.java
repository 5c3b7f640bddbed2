/*
 * Failure handler for the SD-card speed command: it only logs the throwable's message and leaves
 * the controller speed and the speed label unchanged.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class SdCardSpeedErrorCallback implements Action1<Throwable> {
    final PlayerPresenter presenter;

    SdCardSpeedErrorCallback(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.d("PlayerPresenter", "setLocalSDCardPlaySpeed sdcard speed error: " + throwable.getMessage());
    }
}
