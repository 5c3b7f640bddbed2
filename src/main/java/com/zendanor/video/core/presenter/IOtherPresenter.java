package com.zendanor.video.core.presenter;

/**
 * The playback clock: from the start time (ms) on, one tick a second.
 */
public interface IOtherPresenter {

    long startTimer(long startTime);

    void stopTimer();
}
