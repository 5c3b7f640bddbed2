/*
 * Run on the UI thread by PlaybackTimerTask. It scrolls to currentTime's share of a day, times
 * rate and width, and keeps the vertical scroll unchanged.
 */
package com.zendanor.video.widget.timeline;

class ScrollToTimeTask implements Runnable {
    final PlaybackTimerTask playbackTask;

    ScrollToTimeTask(PlaybackTimerTask playbackTimerTask) {
        this.playbackTask = playbackTimerTask;
    }

    public void run() {
        this.playbackTask.scrollView.scrollTo((int) (this.playbackTask.scrollView.currentTime
                / 86400000.0F * this.playbackTask.scrollView.rate * this.playbackTask.scrollView.width), this.playbackTask.scrollView.getScrollY());
    }
}
