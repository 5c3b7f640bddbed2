/*
 * Scrolls the timeline horizontally to the current play time, reaching the scroll view through the
 * holder, and logs the values it used.
 */
package com.zendanor.video.widget.timeline;

import com.velravik.sdk.utils.LogUtil;

class PlaybackScrollTask implements Runnable {
    final ScrollHolder holder;

    PlaybackScrollTask(ScrollHolder holder) {
        this.holder = holder;
    }

    public void run() {
        // currentTime in milliseconds is divided by a day's 86400000 and scaled by rate and width.
        // For example, noon (43200000) with rate 2 and width 1000 gives 0.5 × 2 × 1000 = scrollX
        // 1000.
        this.holder.scrollView.scrollTo((int) (this.holder.scrollView.currentTime
                / 86400000.0F * this.holder.scrollView.rate * this.holder.scrollView.width), this.holder.scrollView.getScrollY());
        LogUtil.e("TIMELINE", "LARGE3 :  mRate = " + this.holder.scrollView.rate + ";mWidth = " + this.holder.scrollView.width
                + ";timeline width = " + this.holder.scrollView.timeline.getWidth()
                + ";mCurPlaytime=" + this.holder.scrollView.currentTime + ";scrollX = " + this.holder.scrollView.getScrollX());
    }
}
