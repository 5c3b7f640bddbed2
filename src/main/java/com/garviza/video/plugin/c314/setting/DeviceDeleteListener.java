package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.zendanor.video.remote.task.RemoteDeleteDeviceTask;
import com.zendanor.video.util.ActivityUtil;
import com.zendanor.video.util.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The outcome of the device's delete, handed to the screen on its main thread: a deleted device
 * leaves the plug-in, whose screens all close.
 */
public class DeviceDeleteListener implements RemoteDeleteDeviceTask.RemoteDeleteListener, Runnable {
    final BaseActivity activity;
    boolean deleted;

    DeviceDeleteListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Deletes the device from the account, through the host's sign-in, as the host's own delete
     * does.
     */
    public static void delete(BaseActivity activity, String deviceId) {
        PlugDevInfo info = new PlugDevInfo();
        info.setDevice_id(deviceId);
        new RemoteDeleteDeviceTask(activity.getPackageName(), new ArrayList<>(Collections.singletonList(info)), new DeviceDeleteListener(activity)).run();
    }

    @Override
    public void onSucceeded(int code, String status) {
        deleted = true;
        activity.runOnUiThread(this);
    }

    @Override
    public void onFailed(int code, String status) {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.dismissLoading();
        if (deleted) {
            ActivityUtil.exit();
        } else {
            ToastHelper.show(activity, R.string.setting_delete_fail);
        }
    }
}
