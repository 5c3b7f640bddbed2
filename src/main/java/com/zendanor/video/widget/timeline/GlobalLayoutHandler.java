package com.zendanor.video.widget.timeline;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    final CustomerScrollView scrollView;

    GlobalLayoutHandler(CustomerScrollView paramCustomerScrollView) {
        this.scrollView = paramCustomerScrollView;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first, so this runs only on the first global layout.
        this.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        WindowManager localWindowManager = (WindowManager) this.scrollView.context.getSystemService(Context.WINDOW_SERVICE);
        Point localPoint = new Point();
        localWindowManager.getDefaultDisplay().getSize(localPoint);
        Configuration localConfiguration = this.scrollView.getContext().getResources().getConfiguration();
        // Landscape only pauses playback; any other orientation stops it.
        if (localConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.scrollView.pausePlayback();
        } else {
            this.scrollView.stopPlayback();
        }
    }
}
