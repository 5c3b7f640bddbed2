/*
 * The privacy page reuses the agreement screen and changes only the page it loads and its title.
 */
package com.zendanor.video.settings;

import android.content.Context;
import android.content.Intent;

import com.garviza.video.plugin.R;

/**
 * The privacy statement, shown as the user agreement is.
 */
public class PrivacyActivity extends TermServiceActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

    @Override
    String page() {
        // With this page, the screen loads the platform address followed by /agreement/privacy.
        return "privacy";
    }

    @Override
    int title() {
        return R.string.garviza_privacy;
    }
}
