package com.velravik.cloud.activity;

import android.webkit.JavascriptInterface;

/**
 * The order page's script tells here whether the payment method was changed; the activity shows
 * it on its thread.
 */
class PaymentResultHandler {
    final OrderDetailWebViewActivity activity;

    PaymentResultHandler(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onPaymentMethodChanged(boolean succeeded, String message) {
        activity.runOnUiThread(succeeded ? new PaymentSucceededRunnable(this) : new PaymentFailedRunnable(this, message));
    }
}
