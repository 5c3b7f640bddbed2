package com.garviza.video.plugin.c314.setting.cruise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.DeviceSettingCmd;
import com.garviza.video.plugin.c314.setting.SettingCmdCallback;
import com.garviza.video.plugin.c314.setting.cruise.widget.WheelView;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.core.cmd.JsonCmdManager;
import com.zendanor.video.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's timed cruise: on or off, and the hours in which the camera makes its rounds, from
 * the start wheel's hour to the end wheel's (an end that is not after the start is on the next
 * day). The camera's values show when the screen opens; OK sets them on the camera's JSON channel
 * and the screen closes once the camera took them all.
 */
public class TimingCruiseActivity extends BaseActivity implements SettingCmdCallback.Screen, View.OnClickListener {
    static final String EXTRA_DEVICE_ID = "deviceId";
    private static final String[] SETTINGS = {"cruise", "cruise_start", "cruise_end"};

    String deviceId;
    Switch cruiseSwitch;
    WheelView startWheel;
    WheelView endWheel;
    /**
     * The sets that the camera has still to answer.
     */
    private int saving;

    public static void start(Activity activity, String deviceId) {
        activity.startActivity(new Intent(activity, TimingCruiseActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_cruise);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.setting_cruise);
        findViewById(R.id.img_titlebar_left).setOnClickListener(this);
        findViewById(R.id.cruise_ok).setOnClickListener(this);
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        cruiseSwitch = findViewById(R.id.cruise_switch);
        startWheel = findViewById(R.id.cruise_start_wheel);
        endWheel = findViewById(R.id.cruise_end_wheel);
        // The start hours 00 to 23 and the end hours 01 to 24.
        List<String> hours = new ArrayList<>();
        for (int i = 0; i <= 24; i++) {
            hours.add(String.format("%02d", i));
        }
        startWheel.setItems(hours.subList(0, 24));
        endWheel.setItems(hours.subList(1, 25));
        for (String name : SETTINGS) {
            send(name, null);
        }
    }

    /**
     * Reads the setting, or sets it when a value is given.
     */
    private void send(String name, Integer value) {
        JsonCmdManager.sendRequest(deviceId, new DeviceSettingCmd(value == null ? "GetDevSetting" : "SetDevSetting", name, value),
                new SettingCmdCallback(this, name, value));
    }

    @Override
    public void showSetting(String name, int value) {
        if (saving > 0) {
            if (--saving == 0) {
                finish();
            }
        } else if ("cruise".equals(name)) {
            cruiseSwitch.setChecked(value == 1);
        } else if ("cruise_start".equals(name)) {
            startWheel.setSeletion(value);
        } else {
            endWheel.setSeletion(value - 1);
        }
    }

    @Override
    public void onSettingFailed(String name, boolean set, String reason) {
        saving = 0;
        ToastHelper.show(this, set ? getString(R.string.setting_set_fail, reason) : getString(R.string.setting_load_fail));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cruise_ok) {
            saving = SETTINGS.length;
            send("cruise", cruiseSwitch.isChecked() ? 1 : 0);
            send("cruise_start", startWheel.getSeletedIndex());
            send("cruise_end", endWheel.getSeletedIndex() + 1);
        } else {
            finish();
        }
    }
}
