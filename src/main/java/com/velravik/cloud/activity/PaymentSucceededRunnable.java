/*
 * Reports a successful payment-method change with a short toast, then re-posts the activity's
 * UTF-8 encoded payment parameters to its pay server URL plus path so the payment page loads
 * again.
 */
package com.velravik.cloud.activity;

import android.widget.Toast;

import com.velravik.cloud.R;

import org.apache.http.util.EncodingUtils;

class PaymentSucceededRunnable implements Runnable
{
    final PaymentResultHandler handler;

    PaymentSucceededRunnable(final PaymentResultHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        Toast.makeText(handler.activity.getApplicationContext(), R.string.change_payment_method_successfully, Toast.LENGTH_SHORT).show();
        handler.activity.webView.postUrl(handler.activity.payServerUrl + handler.activity.payServerPath, EncodingUtils.getBytes(handler.activity.buildPostData(handler.activity.payParams), "utf-8"));
    }
}
