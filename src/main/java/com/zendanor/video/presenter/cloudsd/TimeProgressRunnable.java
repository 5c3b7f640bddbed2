package com.zendanor.video.presenter.cloudsd;

import com.garviza.foundation.log.Logger;

/**
 * Runs on the main looper. If the view is gone the tick is dropped; startTime is only logged.
 */
class TimeProgressRunnable implements Runnable {
    final OtherPresenter presenter;
    final long startTime;
    final long progressTime;

    TimeProgressRunnable(OtherPresenter presenter, long startTime, long progressTime) {
        this.presenter = presenter;
        this.startTime = startTime;
        this.progressTime = progressTime;
    }

    @Override
    public void run() {
        Logger.info("OtherPresenter", "sendTimeProgress" + startTime);
        if (presenter.view != null) {
            presenter.view.onPlayTimeProgress(progressTime);
        }
    }
}
