package com.zendanor.video;

import android.app.Activity;
import android.content.Intent;

import com.velravik.cloud.activity.base.BaseActivity;

/**
 * The screen that a successful login on the login screen leads to.
 */
public class MainActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
