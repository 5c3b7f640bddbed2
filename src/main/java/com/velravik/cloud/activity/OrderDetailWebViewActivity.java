package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.util.PayReturnAction;
import com.velravik.sdk.cloud.v5.ClientTokenResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.service.CloudService;
import com.zendanor.video.util.ToastHelper;

import org.apache.http.util.EncodingUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * The cloud-storage order and payment page of a device: the platform names the pay server, whose
 * order page is loaded by POST with the device's order data. Payments happen in the page; the pay
 * server ends them at PAY_RETURN_URL, whose return_action says what the page and its back button
 * do next (OrderDetailWebViewClient).
 */
public class OrderDetailWebViewActivity extends BaseActivity implements Action1<Throwable> {

    static final String TAG = "OrderDetailWebViewActivity";
    public static final String PAY_RETURN_URL = "/pay/return";

    boolean firstPageLoaded;
    View loadingView;
    WebView webView;
    String payServerUrl;
    String payServerPath;
    String payServerVersion;
    final Map<String, String> payParams = new LinkedHashMap<>();
    int sourceType;
    boolean backButtonReturnsToApp;
    PayReturnAction payReturnAction = PayReturnAction.NORMAL;
    boolean loadedByPost;
    ClientTokenResponse clientTokenResponse;

    public static void start(Activity activity, String deviceId, ServiceType serviceType, String alias, String deviceType,
            boolean backButtonReturnsToApp, int sourceType, boolean isCloudOpened) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("alias", alias);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("backButtonReturnsToApp", backButtonReturnsToApp);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("isCloudOpened", isCloudOpened);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sourceType = intent.getIntExtra("sourceType", 0);
        backButtonReturnsToApp = intent.getBooleanExtra("backButtonReturnsToApp", false);
        payParams.put("device_id", intent.getStringExtra("deviceId"));
        payParams.put("service_type", String.valueOf(intent.getSerializableExtra("serviceType")));
        payParams.put("alias", intent.getStringExtra("alias"));
        payParams.put("device_type", intent.getStringExtra("deviceType"));
        payParams.put("cloud_opened", intent.getBooleanExtra("isCloudOpened", false) ? "1" : "0");
        payParams.put("token", UserCache.getCache().getUser().getUserToken());

        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OrderDetailWebViewClient(this));
        webView.addJavascriptInterface(new TokenRequestHandler(this), "tokenRequest");
        webView.addJavascriptInterface(new PaymentResultHandler(this), "paymentResult");
        root.addView(webView);
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        showLoading();
        CloudService.getService().getPayWebServers(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayWebServersCallback(this), this);
    }

    /**
     * No pay server could be had: the page closes.
     */
    @Override
    public void call(Throwable throwable) {
        Logger.e(TAG, "getPayWebServers, " + throwable);
        dismissLoading();
        ToastHelper.show(this, R.string.order_load_failed);
        finish();
    }

    /**
     * The form data of the order page; every POST of it is built here.
     */
    String buildPostData(Map<String, String> params) {
        loadedByPost = true;
        StringBuilder data = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                data.append(data.length() == 0 ? "" : "&").append(param.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return data.toString();
    }

    void reloadOrder() {
        webView.postUrl(payServerUrl + payServerPath, EncodingUtils.getBytes(buildPostData(payParams), "utf-8"));
    }

    /**
     * The order page is up: it may offer automatic renewal.
     */
    void onFirstPageFinished() {
        CloudService.getService().getAutoPaySupport(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AutoPaySupportCallback(this), Actions.empty());
    }

    void onAutoPaySupported() {
        webView.evaluateJavascript("onAutoPaySupported()", null);
    }

    void onClientTokenReady() {
        UserCache.getCache().setClientTokenResponse(clientTokenResponse);
        webView.evaluateJavascript("onClientToken('" + clientTokenResponse.getClientToken() + "')", null);
    }

    /**
     * The pay server's page of the payment's end shows in the page.
     */
    void handlePayReturnUrl(String url) {
        loadedByPost = false;
        webView.loadUrl(url);
    }

    /**
     * A wallet app has paid: back to the plug-in.
     */
    void handleWxPayReturn(String url) {
        returnToApp();
    }

    void handlePaypalReturn(String url) {
        returnToApp();
    }

    /**
     * A client token serves one payment.
     */
    void handleBraintreeReturn(String url) {
        UserCache.getCache().setClientTokenResponse(null);
    }

    PayReturnAction parsePayReturnAction(String url) {
        String action = Uri.parse(url).getQueryParameter("return_action");
        for (PayReturnAction value : PayReturnAction.values()) {
            if (value.name().equals(action)) {
                return value;
            }
        }
        return PayReturnAction.NORMAL;
    }

    /**
     * Back to the plug-in's page that opened the order.
     */
    void returnToApp() {
        finish();
    }

    void openAlipay(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "openAlipay, " + e);
        }
    }

    /**
     * WeChat's pay pages take only a request from the pay server's page.
     */
    void openWxPayPage(String url) {
        loadedByPost = false;
        webView.loadUrl(url, Collections.singletonMap("Referer", payServerUrl));
    }

    /**
     * Back as the pay server's last return_action says: reload the order, leave the page, or go
     * back in the page unless it was posted.
     */
    @Override
    public void onBackPressed() {
        if (payReturnAction == PayReturnAction.MODIFY_BACK_BUTTON_TO_RELOAD) {
            payReturnAction = PayReturnAction.NORMAL;
            reloadOrder();
        } else if (backButtonReturnsToApp && payReturnAction != PayReturnAction.MODIFY_BACK_NORMAL) {
            returnToApp();
        } else if (!loadedByPost && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
