package com.zendanor.video.presenter.cloudsd;

import com.velravik.player.model.PlaybackRequest;

/**
 * Hands an SD card playback to start to the SD view on the main thread.
 */
class PlayerEventRunnable implements Runnable {
    final CloudAndSdPresenter presenter;
    final PlaybackRequest event;

    PlayerEventRunnable(CloudAndSdPresenter presenter, PlaybackRequest event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void run() {
        if (presenter.iSdView != null) {
            presenter.iSdView.onPlaybackRequest(event);
        }
    }
}
