/*
 * Timer task that advances the play clock by one second on each run. Past the end of the time
 * range it stops playback and notifies the control listener with false; otherwise it updates the
 * time label and scrolls the timeline.
 */
package com.zendanor.video.widget.timeline;

import android.app.Activity;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask {
    final CustomerScrollView scrollView;

    PlaybackTimerTask(CustomerScrollView view) {
        this.scrollView = view;
    }

    public void run() {
        this.scrollView.currentTime += 1000L;
        // With no time range the clock still advances, but nothing is shown, scrolled or stopped.
        if (this.scrollView.timeRange != null) {
            if (this.scrollView.currentTime > this.scrollView.timeRange.getEnd()) {
                this.scrollView.setScale(103);
                this.scrollView.playing = false;
                this.scrollView.paused = true;
                this.scrollView.controlListener.onSdRulerChanged(this.scrollView.currentTime, this.scrollView.stepTime, false);
            } else {
                // The timer runs off the UI thread, so the scroll is posted through the Activity;
                // context must therefore be an Activity.
                this.scrollView.timeChangeListener.showTime(this.scrollView.formatTime(this.scrollView.currentTime));
                ((Activity) this.scrollView.context).runOnUiThread(new ScrollToTimeTask(this));
            }
        }
    }
}
