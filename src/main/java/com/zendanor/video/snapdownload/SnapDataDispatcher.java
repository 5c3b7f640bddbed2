package com.zendanor.video.snapdownload;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.VideoDispatcher;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Hands the frames of a device's snapshot playback to the snapshot task that waits for them; it
 * takes the device's frames only while a task is set.
 */
public class SnapDataDispatcher implements OnVideoDataCallback {
    private final String deviceId;
    private volatile SnapDownloadTask task;

    public SnapDataDispatcher(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTask(SnapDownloadTask task) {
        this.task = task;
        VideoDispatcher videos = Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher();
        if (task == null) {
            videos.unregister(deviceId, this);
        } else {
            videos.register(deviceId, this);
        }
    }

    @Override
    public void onRecieve(String deviceId, MsgType msgType, AvData avData) {
        SnapDownloadTask waiting = task;
        if (waiting != null) {
            waiting.onRecieve(deviceId, msgType, avData);
        }
    }
}
