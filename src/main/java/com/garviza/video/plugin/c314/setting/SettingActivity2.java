package com.garviza.video.plugin.c314.setting;

import android.app.Activity;
import android.content.Intent;

/**
 * The device's settings under the paged layout's name: the same screen as SettingActivity.
 */
public class SettingActivity2 extends SettingActivity {

    public static void start(Activity activity, String deviceId) {
        activity.startActivity(new Intent(activity, SettingActivity2.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }
}
