/*
 * Timer-thread task for OtherPresenter: each run adds one second to the shared elapsedSeconds,
 * then posts the resulting play time for its fixed startTime.
 */
package com.zendanor.video.presenter.cloudsd;

import com.garviza.foundation.log.Logger;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {

    final OtherPresenter presenter;
    final long startTime;

    TimerTickTask(OtherPresenter presenter, long startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        Logger.info("OtherPresenter", "startTimer" + startTime);
        presenter.elapsedSeconds++;
        presenter.sendTimeProgress(startTime);
    }
}
