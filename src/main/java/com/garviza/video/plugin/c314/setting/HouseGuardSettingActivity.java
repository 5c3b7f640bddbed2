package com.garviza.video.plugin.c314.setting;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The house-guard (alarm plan) settings of the device. Its rows come with the settings issue; here it opens for the device.
 */
public class HouseGuardSettingActivity extends AppCompatActivity {

    public static void start(Activity activity, String deviceId) {
        activity.startActivity(new Intent(activity, HouseGuardSettingActivity.class).putExtra("deviceId", deviceId));
    }
}
