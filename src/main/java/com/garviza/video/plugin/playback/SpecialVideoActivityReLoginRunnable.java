package com.garviza.video.plugin.playback;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;

/**
 * Waits for the application's re-login off the main thread, then posts the pending task to the
 * activity's UI thread.
 */
class SpecialVideoActivityReLoginRunnable implements Runnable {
    final SpecialVideoActivity activity;

    SpecialVideoActivityReLoginRunnable(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            VelravikApplication.getInstance().reLogin();
        } catch (InterruptedException e) {
            Logger.w(SpecialVideoActivity.TAG, "reLogin interrupted");
        }
        activity.runOnUiThread(new SpecialVideoActivityPendingTaskRunnable(activity));
    }
}
