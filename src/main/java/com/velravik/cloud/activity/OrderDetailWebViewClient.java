/*
 * Drives the order-detail WebView for its activity. It shows the activity's loading view while a
 * page loads and hides it when the page finishes, runs a one-time first-page hook, and refuses
 * pages with SSL errors. It also handles every navigation itself. shouldOverrideUrlLoading picks a
 * handler by URL prefix or substring, checked in order, so a URL that matches several tests takes
 * the first branch. For pay-return URLs it also records the parsed PayReturnAction on the
 * activity.
 */
package com.velravik.cloud.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velravik.cloud.util.PayReturnAction;

import org.apache.http.util.EncodingUtils;

class OrderDetailWebViewClient extends WebViewClient
{
    final OrderDetailWebViewActivity activity;

    OrderDetailWebViewClient(OrderDetailWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // Because of the firstPageLoaded flag, onFirstPageFinished runs once per activity. The
        // flag is set after the call, so the hook still sees it as false.
        if(!activity.firstPageLoaded)
        {
            activity.onFirstPageFinished();
            activity.firstPageLoaded = true;
        }

        if(activity.loadingView.getVisibility() == View.VISIBLE)
        {
            activity.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // The view is shown only when it is GONE; a view that is INVISIBLE is left as it is.
        if(activity.loadingView.getVisibility() == View.GONE)
        {
            activity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // Cancelling the handler stops the page load on any certificate error instead of going on.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // This scheme re-posts the activity's payment parameters, UTF-8 encoded, to the pay server
        // URL plus path, which loads the payment page again.
        if(url.startsWith("examplepay://"))
        {
            activity.webView.postUrl(activity.payServerUrl + activity.payServerPath, EncodingUtils.getBytes(activity.buildPostData(activity.payParams), "utf-8"));
        }
        else if(url.startsWith("alipays:") || url.startsWith("alipay"))
        {
            activity.openAlipay(url);
        }
        else if(url.contains(OrderDetailWebViewActivity.PAY_RETURN_URL))
        {
            // Every return URL goes to handlePayReturnUrl first. A method-specific handler runs
            // only when trade_status=3 appears along with wxpay, paypal or braintree, and the
            // return action is parsed only after that.
            activity.handlePayReturnUrl(url);

            if(url.contains("pay_method=wxpay") && url.contains("trade_status=3"))
            {
                activity.handleWxPayReturn(url);
            }
            else if(url.contains("pay_method=paypal") && url.contains("trade_status=3"))
            {
                activity.handlePaypalReturn(url);
            }
            else if(url.contains("pay_method=braintree") && url.contains("trade_status=3"))
            {
                activity.handleBraintreeReturn(url);
            }

            PayReturnAction pra = activity.parsePayReturnAction(url);

            if(pra == PayReturnAction.NORMAL)
            {
                activity.payReturnAction = pra;
            }
            else if(pra == PayReturnAction.RETURN_APP_IMMEDIATELY)
            {
                // wxpay and paypal returns are neither finished nor sent back to the app from this
                // branch.
                if(url.contains("pay_method=wxpay") || url.contains("pay_method=paypal"))
                {
                    //do nothing
                }
                else
                {
                    // A sourceType of 1 or 2 goes back through returnToApp; any other value
                    // finishes the activity.
                    if(activity.sourceType != 2 && activity.sourceType != 1)
                    {
                        activity.finish();
                    }
                    else
                    {
                        activity.returnToApp();
                    }
                }
            }
            else if(pra == PayReturnAction.MODIFY_BACK_BUTTON_TO_BACK_APP)
            {
                // Besides storing the action, only this branch sets backButtonReturnsToApp.
                // RETURN_APP_IMMEDIATELY is the one action that is not stored.
                activity.backButtonReturnsToApp = true;
                activity.payReturnAction = pra;
            }
            else if(pra == PayReturnAction.NO_ACTION)
            {
                activity.payReturnAction = pra;
            }
            else if(pra == PayReturnAction.MODIFY_BACK_BUTTON_TO_RELOAD)
            {
                activity.payReturnAction = pra;
            }
            else if(pra == PayReturnAction.MODIFY_BACK_NORMAL)
            {
                activity.payReturnAction = pra;
            }

        }
        else if(url.startsWith("weixin://"))
        {
            try
            {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            }catch(Exception e){}
        }
        else if(url.contains(".tenpay.com") || url.contains(".weixin.qq.com"))
        {
            activity.openWxPayPage(url);
        }
        else
        {
            // Any other URL loads in this WebView as a plain GET, so loadedByPost is cleared
            // first.
            activity.loadedByPost = false;
            activity.webView.loadUrl(url);
        }

        // Returning true means the WebView never loads a URL on its own; every navigation goes
        // through the branches above.
        return true;
    }

}
