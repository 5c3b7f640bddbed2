/*
 * Reports a failed payment-method change with a short toast, then re-posts the activity's payment
 * parameters to its pay server URL plus path so the payment page loads again.
 */
package com.velravik.cloud.activity;

import android.widget.Toast;

import com.velravik.cloud.R;

import org.apache.http.util.EncodingUtils;

class PaymentFailedRunnable implements Runnable
{
    final PaymentResultHandler handler;
    final String message;

    PaymentFailedRunnable(final PaymentResultHandler handler, String message)
    {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run()
    {
        // The given message is appended directly to the failure string, with no separator.
        Toast.makeText(handler.activity.getApplicationContext(), handler.activity.getResources().getString(R.string.change_payment_method_failed) + this.message, Toast.LENGTH_SHORT).show();
        handler.activity.webView.postUrl(handler.activity.payServerUrl + handler.activity.payServerPath, EncodingUtils.getBytes(handler.activity.buildPostData(handler.activity.payParams), "utf-8"));
    }
}
