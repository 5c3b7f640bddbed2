package com.garviza.video.plugin.c314.setting;

import com.zendanor.video.remote.task.RemoteDeleteDeviceTask;

/**
 * The outcome of the device's delete, handed to the screen on its main thread.
 */
class DeviceDeleteListener implements RemoteDeleteDeviceTask.RemoteDeleteListener, Runnable {
    final SettingActivity activity;
    boolean deleted;

    DeviceDeleteListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceeded(int i, String s) {
        deleted = true;
        activity.runOnUiThread(this);
    }

    @Override
    public void onFailed(int i, String s) {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.onDeleted(deleted);
    }
}
