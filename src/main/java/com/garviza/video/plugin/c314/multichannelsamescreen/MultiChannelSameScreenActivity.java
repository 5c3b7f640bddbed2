package com.garviza.video.plugin.c314.multichannelsamescreen;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to four cameras at once. Its screen comes with the same-screen issue; here it opens with
 * the ids of the chosen devices, in their order.
 */
public class MultiChannelSameScreenActivity extends AppCompatActivity {

    public static void start(Context context, List<Device> devices) {
        ArrayList<String> deviceIds = new ArrayList<>();
        for (Device device : devices) {
            deviceIds.add(device.getDeviceId());
        }
        context.startActivity(new Intent(context, MultiChannelSameScreenActivity.class).putStringArrayListExtra("deviceIds", deviceIds));
    }
}
