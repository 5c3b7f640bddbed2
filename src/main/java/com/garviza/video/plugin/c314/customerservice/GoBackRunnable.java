/*
 * Closes the screen when the page calls popBackController. It uses the base back behaviour so that
 * webControlBack cannot send the press back to the page.
 */
package com.garviza.video.plugin.c314.customerservice;

import com.garviza.foundation.log.Logger;

class GoBackRunnable implements Runnable {
    final JavascriptCallbackDispatcher bridge;

    GoBackRunnable(JavascriptCallbackDispatcher bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        Logger.log("CSWebActivity", "_appGoBack, onCall");
        this.bridge.activity.superOnBackPressed();
    }
}
