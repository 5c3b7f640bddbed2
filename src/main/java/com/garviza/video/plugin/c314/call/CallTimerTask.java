package com.garviza.video.plugin.c314.call;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * The call clock's tick, on the timer's thread: one more second, shown on the main thread.
 */
class CallTimerTask extends TimerTask {
    final CallingVideoFragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());

    CallTimerTask(CallingVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.elapsedSeconds++;
        handler.post(new CallDurationUpdater(this));
    }
}
