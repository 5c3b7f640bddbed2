/*
 * Wraps the activity's pending task in a Runnable so it can be posted and run later.
 */
package com.garviza.video.plugin.playback;

class SpecialVideoActivityPendingTaskRunnable implements Runnable {
    final SpecialVideoActivity activity;

    SpecialVideoActivityPendingTaskRunnable(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.performPendingTask();
    }
}
