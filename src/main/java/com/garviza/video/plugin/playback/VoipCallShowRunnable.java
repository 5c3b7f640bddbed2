package com.garviza.video.plugin.playback;

/**
 * Shows the call once the re-login has ended, on the UI thread.
 */
class VoipCallShowRunnable implements Runnable {
    final VoipCallActivity activity;

    VoipCallShowRunnable(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCall();
    }
}
