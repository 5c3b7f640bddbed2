package com.garviza.video.plugin.c314.setting;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.core.cmd.JsonCmdManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The camera's answer to a setting's read or set, handed to the screen on its main thread: the
 * value on code 0, else the failure with its code (as LogUtil.codeOf gives it).
 */
public class SettingCmdCallback implements JsonCmdManager.ResponseCallback, Runnable {
    /**
     * The screen whose rows show the camera's settings.
     */
    public interface Screen {
        void runOnUiThread(Runnable action);

        boolean isDestroyed();

        void showSetting(String name, int value);

        void onSettingFailed(String name, boolean set, String reason);
    }

    final Screen activity;
    final String name;
    final Integer setValue;
    int value;
    String failure;

    public SettingCmdCallback(Screen activity, String name, Integer setValue) {
        this.activity = activity;
        this.name = name;
        this.setValue = setValue;
    }

    @Override
    public void onResponse(int transId, String dataString) {
        try {
            JSONObject answer = new JSONObject(dataString);
            int code = answer.getInt("code");
            if (code == 0) {
                value = setValue != null ? setValue : answer.getInt("value");
            } else {
                failure = "C" + code;
            }
        } catch (JSONException e) {
            failure = e.getMessage();
        }
        activity.runOnUiThread(this);
    }

    @Override
    public void onError(int transId, Throwable error) {
        failure = LogUtil.codeOf(error);
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        // An answer that comes after the screen closed has no rows to show it.
        if (activity.isDestroyed()) {
            return;
        }
        if (failure == null) {
            activity.showSetting(name, value);
        } else {
            activity.onSettingFailed(name, setValue != null, failure);
        }
    }
}
