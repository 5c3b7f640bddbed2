/*
 * Wraps the scroll view's refresh call as a Runnable so that it can be scheduled to run later.
 */
package com.zendanor.video.widget.timeline;

class ScrollRefreshTask implements Runnable {
    final CustomerScrollView scrollView;

    ScrollRefreshTask(CustomerScrollView customerScrollView) {
        this.scrollView = customerScrollView;
    }

    public void run() {
        this.scrollView.refresh();
    }
}
