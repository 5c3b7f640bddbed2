/*
 * Turns each bridge call from the page's script into a Runnable posted to the main looper. Bridge
 * methods run on a background thread, while the activity and WebView belong to the main thread.
 * Each Runnable reaches the activity through this object's field.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.os.Handler;
import android.os.Looper;

// Forwards calls from the page's script to the main thread
class JavascriptCallbackDispatcher implements CustomerServiceWebViewActivity.JavascriptCallbacks {
    final CustomerServiceWebViewActivity activity;

    JavascriptCallbackDispatcher(CustomerServiceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopBack() {
        // Posting returns to the page's script at once. The action runs later, in turn, on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new GoBackRunnable(this));
    }

    @Override
    public void onAfterSale() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DialRunnable(this));
    }

    @Override
    public void onBackControllerChanged(int controllerType) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BackControllerRunnable(this, controllerType));
    }
}
