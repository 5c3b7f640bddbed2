package com.garviza.video.plugin.c314.player.presenter;

import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.Observer;

/**
 * The camera's answer, or its error, to pausing (pause) or going on with the SD card playback: the
 * player bar hears it through the player handler (72901 paused, 72902 not paused, 72903 going on,
 * 72904 not going on), and the page that the recording is paused or goes on.
 */
class SdCardCtrlSubscriber implements Observer<BaseCmdResponse> {
    final PlayerPresenter presenter;
    final boolean pause;

    SdCardCtrlSubscriber(PlayerPresenter presenter, boolean pause) {
        this.presenter = presenter;
        this.pause = pause;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        answered(true);
    }

    @Override
    public void onError(Throwable e) {
        answered(false);
    }

    @Override
    public void onCompleted() {
    }

    private void answered(boolean done) {
        presenter.playerHandler.sendEmptyMessage(pause ? (done ? 72901 : 72902) : (done ? 72903 : 72904));
        if (done) {
            presenter.sdPaused = pause;
            presenter.hostView.onPlayStateChanged(pause ? PlayerPresenter.FLAG_SD_PAUSED : PlayerPresenter.FLAG_SD_RESUMED,
                    PlayState.RUNNING);
        }
    }
}
