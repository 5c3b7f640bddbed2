package com.garviza.video.plugin.c314.customerservice;

import android.view.View;

/**
 * Installed on the web view by initWebView.
 */
class CustomerServiceLongClickListener implements View.OnLongClickListener {
    final CustomerServiceWebViewActivity activity;

    CustomerServiceLongClickListener(CustomerServiceWebViewActivity activity) {
        this.activity = activity;
    }

    // Consumes long clicks so the web view shows no selection or context menu
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
