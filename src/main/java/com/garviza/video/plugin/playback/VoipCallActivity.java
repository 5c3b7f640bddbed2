package com.garviza.video.plugin.playback;

import android.os.Bundle;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.CallingVideoFragment;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.module.entity.VideoInfo;
import com.zendanor.video.remote.task.StartVoipCallTask;
import com.zendanor.video.util.ToastHelper;

/**
 * The video call that a camera places, opened by the host (StartVoipCallTask). It logs the plug-in
 * in for the calling device, the uuid, as SpecialVideoActivity does, then shows the call's page,
 * CallingVideoFragment, under the device's name and the call's clock.
 */
public class VoipCallActivity extends BaseActivity {
    static final String TAG = "VoipCallActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voip_call);
        ((TextView) findViewById(R.id.tv_call_device_name)).setText(getIntent().getStringExtra(StartVoipCallTask.KEY_DEVICE_NAME));
        VelravikApplication.getInstance().deviceId = getIntent().getStringExtra(StartVoipCallTask.KEY_UUID);
        new Thread(new VoipCallActivityReLoginRunnable(this), "reLogin").start();
    }

    /**
     * Runs once the re-login has ended: the call's page for the device, or, without it, the
     * screen closes.
     */
    void showCall() {
        String deviceId = VelravikApplication.getInstance().deviceId;
        if (isFinishing() || DeviceCache.getInstance().getDevice(deviceId) == null) {
            ToastHelper.show(this, R.string.login_failed);
            finish();
            return;
        }
        CallingVideoFragment fragment = CallingVideoFragment.newInstance(deviceId, new VideoInfo());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_voip_call, fragment).commitNow();
        fragment.setDurationView(findViewById(R.id.tv_call_duration));
    }
}
