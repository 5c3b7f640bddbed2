package com.garviza.video.plugin.c314.setting;

import android.content.Context;
import android.content.Intent;

import com.velravik.cloud.activity.base.BaseActivity;

/**
 * The settings that stay open for a device the user cannot view.
 */
public class OfflineSettingActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OfflineSettingActivity.class));
    }
}
