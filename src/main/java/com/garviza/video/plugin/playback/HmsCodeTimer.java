/*
 * Counts down while waiting for an HMS code; ticks do nothing. If the countdown finishes first, it
 * logs that no code arrived and hands a timeout runnable, which holds this timer, to the
 * activity's UI thread.
 */
package com.garviza.video.plugin.playback;

import android.os.CountDownTimer;

import com.garviza.foundation.log.Logger;

class HmsCodeTimer extends CountDownTimer {
    final SpecialVideoActivity activity;

    HmsCodeTimer(SpecialVideoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity =activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Logger.log("SpecialVideoActivity", "GetHmsCode Timer countdow onFinish,and did not receive hmscode");
        Logger.log("SpecialVideoActivity", "GetHmsCode Timer countdow onFinish,and did not receive hmscode");
        activity.runOnUiThread(new HmsCodeTimeoutRunnable(this));
    }
}
