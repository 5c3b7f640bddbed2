/*
 * Counts playback seconds with a java.util.Timer and posts the resulting play time to the view on
 * the main thread once per second. startTimer schedules a TimerTickTask that increments
 * elapsedSeconds and calls sendTimeProgress, and stopTimer cancels the timer and resets the count.
 */
package com.zendanor.video.presenter.cloudsd;

import android.os.Handler;
import android.os.Looper;

import com.zendanor.video.core.presenter.IOtherPresenter;
import com.zendanor.video.core.view.IPlayTimeView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放计时器
 */
public class OtherPresenter implements IOtherPresenter {
    Timer timer;
    TimerTask timerTask;
    Timer progressTimer;
    TimerTask progressTimerTask;
    //播放的时间单位为1秒
    int elapsedSeconds = 0;

    IPlayTimeView view;

    public OtherPresenter(IPlayTimeView view) {
        this.view = view;
    }

    final void sendTimeProgress(long startTime) {
        // Example: a startTime of 1000000 after three ticks gives 1003000.
        final long timestamp = startTime + elapsedSeconds * 1000;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new TimeProgressRunnable(this, startTime, timestamp));
    }

    @Override
    public long startTimer(final long startTime) {
        // A second call while the timer is running changes nothing, because both fields are
        // already set; the new startTime is ignored.
        if (timerTask == null) {
            timerTask = new TimerTickTask(this, startTime);
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 1000, 1000);
        }
        return 0;
    }

    @Override
    public void stopTimer() {
        if (timerTask != null) {
            // A cancelled TimerTask or Timer cannot be scheduled again, so both are dropped and
            // the next startTimer builds new ones.
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
            elapsedSeconds = 0;
        }
    }
}
