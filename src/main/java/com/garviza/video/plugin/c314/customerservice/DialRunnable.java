/*
 * Opens the phone dialer with the customer service number when the page calls callAfterSale. It
 * runs on the main thread, posted by the dispatcher.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.content.Intent;
import android.net.Uri;

import com.garviza.foundation.log.Logger;

class DialRunnable implements Runnable {
    final JavascriptCallbackDispatcher bridge;

    DialRunnable(JavascriptCallbackDispatcher bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        Logger.log("CSWebActivity", "_callAfterSale, onCall");
        // ACTION_DIAL only pre-fills the dialer and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + CustomerServiceWebViewActivity.SERVICE_PHONE));
        // Started from the activity rather than from an application context, so no new-task flag
        // is needed.
        this.bridge.activity.startActivity(intent);
    }
}
