/*
 * Applies an online-state change for the presenter's device, carrying a flag and running later as
 * a Runnable. Flag 1 marks the cached device SLEEP and releases the player if one was created.
 * Flag 0 marks it ONLINE, refreshes the player view, and restarts SD-card or live playback
 * according to the current player mode. Any other flag value does nothing.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

class OnlineStateRunnable implements Runnable{
    final int onlineFlag;
    final PlayerPresenter presenter;

    OnlineStateRunnable(PlayerPresenter presenter, int onlineFlag) {
        this.presenter = presenter;
        this.onlineFlag = onlineFlag;
    }

    @Override
    public void run() {
        // The device is looked up at run time, not at construction; a null result skips only the
        // cache update, and the player steps still run.
        Device device = DeviceCache.getInstance().getDevice(presenter.deviceId);
        if (onlineFlag == 1) {
            if (device != null) {
                device.setOnlineType(OnlineType.SLEEP);
            }
            if (presenter.isPlayerCreated()) {
                presenter.player.release();
            }
        } else if (onlineFlag == 0) {
            if (device != null) {
                device.setOnlineType(OnlineType.ONLINE);
            }
            presenter.playerView.onDeviceWakeUp();
            presenter.playerView.refreshPlayView();

            // A mode other than these two gets the view refresh but no playback restart.
            if (PlayerPresenter.PlayerMode.SD_CARD_PLAYER_MODE == presenter.getPlayerMode()) {
                presenter.playSdCard(presenter.sdCardPlayTime);
            } else if (PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE == presenter.getPlayerMode()) {
                presenter.restartLive();
            }
        }
    }
}
