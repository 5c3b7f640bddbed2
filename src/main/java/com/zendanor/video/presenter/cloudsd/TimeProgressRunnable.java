package com.zendanor.video.presenter.cloudsd;

import com.garviza.foundation.log.Logger;

/**
 * Runs on the main looper. If the view is gone the tick is dropped; timestamp is only logged.
 */
class TimeProgressRunnable implements Runnable {
    final OtherPresenter presenter;
    final long timestamp;
    final long progressTime;

    TimeProgressRunnable(OtherPresenter presenter, long timestamp, long progressTime) {
        this.presenter = presenter;
        this.timestamp = timestamp;
        this.progressTime = progressTime;
    }

    @Override
    public void run() {
        Logger.info("OtherPresenter", "sendTimeProgress" + timestamp);
        if (presenter.view != null) {
            presenter.view.onPlayTimeProgress(progressTime);
        }
    }
}
