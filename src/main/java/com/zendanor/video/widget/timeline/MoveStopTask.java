/*
 * Runnable that ends a drag on the timeline. It applies scale 103, reports the current time and
 * step to the control listener with true, and clears the paused flag.
 */
package com.zendanor.video.widget.timeline;

import com.velravik.sdk.utils.LogUtil;

class MoveStopTask implements Runnable {
    final CustomerScrollView scrollView;

    MoveStopTask(CustomerScrollView customerScrollView) {
        this.scrollView = customerScrollView;
    }

    public void run() {
        this.scrollView.setScale(103);
        this.scrollView.controlListener.onSdRulerChanged(this.scrollView.currentTime, this.scrollView.stepTime, true);
        this.scrollView.paused = false;
        LogUtil.e("TIMELINE", "ACTION_MOVE stop ");
    }
}
