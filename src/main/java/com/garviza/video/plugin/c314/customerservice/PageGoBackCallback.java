/*
 * Receives the value returned by the page's clickBackBtn script after a back press is handed to
 * the page. It only logs that value, and any closing of the screen is left to the page.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.webkit.ValueCallback;

import com.garviza.foundation.log.Logger;

class PageGoBackCallback implements ValueCallback<String> {
    final CustomerServiceWebViewActivity activity;

    PageGoBackCallback(CustomerServiceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        Logger.log("CSWebActivity", "webPageGoBack, onReceiveValue=" + value);
    }
}
