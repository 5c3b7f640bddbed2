package com.garviza.video.plugin.playback;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;

/**
 * Waits for the application's re-login off the main thread, then shows the call on the activity's
 * UI thread.
 */
class VoipCallActivityReLoginRunnable implements Runnable {
    final VoipCallActivity activity;

    VoipCallActivityReLoginRunnable(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            VelravikApplication.getInstance().reLogin();
        } catch (InterruptedException e) {
            Logger.w(VoipCallActivity.TAG, "reLogin interrupted");
        }
        activity.runOnUiThread(new VoipCallShowRunnable(activity));
    }
}
