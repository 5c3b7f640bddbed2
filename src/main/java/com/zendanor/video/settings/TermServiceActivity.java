/*
 * A web screen for an agreement page. The address is built from the plug-in config's platform
 * address, /agreement/ and page(). The title comes from title(). Subclasses override these two
 * methods to show other pages.
 */
package com.zendanor.video.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;

/**
 * The user agreement: the platform's page under the settings file's platform address.
 */
public class TermServiceActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TermServiceActivity.class));
    }

    String page() {
        return "terms";
    }

    int title() {
        return R.string.garviza_user_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(title());
        findViewById(R.id.img_titlebar_left).setOnClickListener(this);
        WebView webview = findViewById(R.id.webview);
        // If the platform address is B, this loads B/agreement/terms, or B/agreement/privacy in
        // PrivacyActivity.
        webview.loadUrl(VelravikApplication.getInstance().getPluginConfigInfo().getPlatformUrl() + "/agreement/" + page());
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image has this listener, so any click that reaches here closes
        // the screen.
        finish();
    }
}
