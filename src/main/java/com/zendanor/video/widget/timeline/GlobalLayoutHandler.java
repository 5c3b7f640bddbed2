/*
 * Layout listener that acts once, on the first global layout pass after it is registered. It
 * unregisters itself, then pauses playback of the scroll view when the current configuration is
 * landscape and stops it otherwise.
 */
package com.zendanor.video.widget.timeline;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    final CustomerScrollView scrollView;

    GlobalLayoutHandler(CustomerScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first means later layout passes do not repeat the pause or stop.
        this.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        WindowManager windowManager = (WindowManager) this.scrollView.context.getSystemService(Context.WINDOW_SERVICE);
        Point displaySize = new Point();
        windowManager.getDefaultDisplay().getSize(displaySize);
        Configuration configuration = this.scrollView.getContext().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.scrollView.pausePlayback();
        } else {
            this.scrollView.stopPlayback();
        }
    }
}
