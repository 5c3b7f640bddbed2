package com.garviza.video.plugin.playback;

/**
 * Runs on the UI thread when the HMS code did not come in time.
 */
class HmsCodeTimeoutRunnable implements Runnable {
    final HmsCodeTimer timer;

    HmsCodeTimeoutRunnable(HmsCodeTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.activity.onHmsCodeTimeout();
    }
}
