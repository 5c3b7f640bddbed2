/*
 * Replaces WebView under Robolectric with one that makes real HTTP requests. postUrl and loadUrl
 * both go through load, which records the request line and sends any body. A 3xx response passes
 * its Location to the client's shouldOverrideUrlLoading; otherwise the body is read into page
 * between onPageStarted and onPageFinished. Tests read request and page to see what the view
 * showed.
 */
package com.velravik.cloud.activity;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A WebView that fetches its pages as a browser does: a POST or GET goes to the server, a
 * redirect to the client's shouldOverrideUrlLoading, a page to onPageStarted and onPageFinished.
 * It keeps the last page and its request.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    /**
     * The real WebView, passed to each client callback.
     */
    @RealObject
    WebView view;
    /**
     * The last request, as "GET " plus the URL, or "POST ", the URL, a space and the UTF-8 body.
     */
    String request;
    String page;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        load(url, postData);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        load(url, null);
    }

    private void load(String url, byte[] postData) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed here so that they reach the client as a browser
            // navigation would.
            connection.setInstanceFollowRedirects(false);
            request = (postData == null ? "GET " : "POST ") + url + (postData == null ? "" : " " + new String(postData, StandardCharsets.UTF_8));
            if (postData != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(postData);
                }
            }
            // Integer division catches any 3xx status, e.g. 302 / 100 = 3.
            if (connection.getResponseCode() / 100 == 3) {
                getWebViewClient().shouldOverrideUrlLoading(view, connection.getHeaderField("Location"));
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                getWebViewClient().onPageStarted(view, url, null);
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                getWebViewClient().onPageFinished(view, url);
            }
        } catch (IOException e) {
            // I/O failures are rethrown unchecked with the URL as the message, so the test fails
            // at the load.
            throw new IllegalStateException(url, e);
        }
    }
}
