/*
 * Receives the result of starting to clear session cookies before the customer service cookies are
 * written. The result is ignored and nothing follows from it.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.webkit.ValueCallback;

class CookieRemoveCallback implements ValueCallback<Boolean> {
    final CustomerServiceWebViewActivity activity;

    CookieRemoveCallback(CustomerServiceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Boolean aBoolean) {

    }
}
