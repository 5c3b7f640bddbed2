/*
 * loadSettings answers at once from DeviceCache without asking the camera. setSleep and loadCruise
 * send a DeviceSettingCmd through JsonCmdManager with this as the callback, so every answer
 * reaches onResponse. Only the answer to the latest cruise read counts, and only with code 0 and
 * value 1; it is posted to the main looper, where run() tells the view. release unregisters the
 * channel only after some command was sent.
 */
package com.garviza.video.plugin.c314.setting.presenter;

import android.os.Handler;
import android.os.Looper;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.c314.setting.DeviceSettingCmd;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.core.cmd.JsonCmdManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live page shows one setting, the sleep switch: on while the device sleeps, as the platform's
 * device list last told. Its sleep and timed cruise go through the camera's JSON channel; the
 * answers come on the SDK's threads.
 */
public class SettingPresenterImpl implements SettingPresenter, JsonCmdManager.ResponseCallback, Runnable {
    private static final String TAG = "SettingPresenterImpl";
    private final SettingViewListener view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 until loadCruise runs. Each new read overwrites it, so only the newest read's answer can
     * show the tip.
     */
    private int cruiseRead = -1;
    /**
     * Set by the first send and never cleared.
     */
    private boolean channelOpened;

    public SettingPresenterImpl(SettingViewListener view) {
        this.view = view;
    }

    @Override
    public void loadSettings(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onError(new IllegalStateException("unknown device " + deviceId));
        } else {
            // Only the SLEEP online type gives 1; any other type, online or not, gives 0.
            view.setSleepState(device.getOnlineType() == OnlineType.SLEEP ? 1 : 0);
        }
    }

    /**
     * The page follows the camera's status, which a refused set leaves as it was.
     */
    @Override
    public void setSleep(String deviceId, boolean sleep) {
        send(deviceId, new DeviceSettingCmd("SetDevSetting", "sleep", sleep ? 1 : 0));
    }

    @Override
    public void loadCruise(String deviceId) {
        DeviceSettingCmd cmd = new DeviceSettingCmd("GetDevSetting", "cruise", null);
        cruiseRead = cmd.transId;
        send(deviceId, cmd);
    }

    private void send(String deviceId, DeviceSettingCmd cmd) {
        channelOpened = true;
        JsonCmdManager.sendRequest(deviceId, cmd, this);
    }

    @Override
    public void release(String deviceId) {
        if (channelOpened) {
            JsonCmdManager.getInstance(deviceId).unregister();
        }
    }

    @Override
    public void onResponse(int transId, String dataString) {
        try {
            JSONObject answer = new JSONObject(dataString);
            // The code and value keys are read only for the cruise answer, so sleep answers are
            // parsed and then dropped. A malformed answer, or one missing a key, ends in the
            // JSONException log.
            if (transId == cruiseRead && answer.getInt("code") == 0 && answer.getInt("value") == 1) {
                // Answers arrive on the SDK's threads, so the view is reached through the
                // main-looper handler.
                handler.post(this);
            }
        } catch (JSONException e) {
            Logger.w(TAG, "onResponse, " + e.getMessage());
        }
    }

    @Override
    public void onError(int transId, Throwable error) {
        // Errors are only logged; the view hears nothing.
        Logger.w(TAG, "onError, " + error);
    }

    @Override
    public void run() {
        view.showCruiseTip();
    }
}
