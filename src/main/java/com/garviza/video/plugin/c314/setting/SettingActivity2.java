package com.garviza.video.plugin.c314.setting;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The device's settings page in the paged layout. Its rows come with the settings issue; here it opens for the device.
 */
public class SettingActivity2 extends AppCompatActivity {

    public static void start(Activity activity, String deviceId) {
        activity.startActivity(new Intent(activity, SettingActivity2.class).putExtra("deviceId", deviceId));
    }
}
