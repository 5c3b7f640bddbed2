/*
 * Fetches one key frame by asking the device to play a recording from a timestamp and stopping
 * playback once a key frame arrives. run registers the task with the SnapDataDispatcher, arms a
 * TimeoutTask on a shared Timer, sends the play-record command, and then waits on the latch. The
 * listener classes and TimeoutTask count that latch down. Once it opens, run marks the task
 * finished and clears it from the dispatcher. The frame itself reaches the caller through
 * onRecieve and the callback.
 */
package com.zendanor.video.snapdownload;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;

/**
 * Fetches one key frame from a device recording at timeStamp. run() blocks until a stop, a play
 * failure, fail or the 10 second timeout.
 */
public class SnapDownloadTask implements Runnable, OnVideoDataCallback {
    private static final String TAG = "DeviceSnapDownloadTask";
    /**
     * One static Timer serves every task, so the timeouts of all tasks run one after another on
     * its single thread.
     */
    private static Timer timer = new Timer();

    int timeStamp;
    volatile boolean finished = false;
    private final CmdDeviceInfo deviceInfo;
    private int channel;
    /**
     * Cleared on the first key frame, so later frames neither reach the callback again nor send a
     * second stop command.
     */
    private volatile boolean waitingForKeyFrame = true;
    final Callback callback;
    private SnapDataDispatcher dispatcher;
    /**
     * Count of one: whichever of stop, stop failure, play failure, fail or timeout comes first
     * ends run(). Later countDowns have no effect.
     */
    CountDownLatch doneLatch;

    public SnapDownloadTask(int ch_no, int timeStamp, @NonNull CmdDeviceInfo deviceInfo, @NonNull SnapDataDispatcher dispatcher, @NonNull Callback callback) {
        this.dispatcher = dispatcher;
        this.deviceInfo = deviceInfo;
        this.channel = ch_no;
        this.timeStamp = timeStamp;
        this.callback = callback;
        doneLatch = new CountDownLatch(1);
    }

    @Override
    public void onRecieve(String deviceId, MsgType msgType, AvData avData) {
        // Frames whose getKey_frame is not 1 are ignored. After a key frame is delivered, the
        // result of the stop command opens the latch, not the frame itself.
        if (avData.getKey_frame() == 1 && waitingForKeyFrame) {
            Logger.debug(TAG, "onReceive");
            waitingForKeyFrame = false;
            callback.onKeyFrame(avData);
            stopPlayRecord();
        }
    }

    @Override
    public void run() {
        Logger.debug(TAG, "task begin run=" + timeStamp);
        dispatcher.setTask(this);
        // The timeout is armed before the play command, so a command that never answers still ends
        // run after 10 * 1000 ms.
        timer.schedule(new TimeoutTask(this), 10 * 1000L);
        startPlayRecord();
        try {
            doneLatch.await();
        } catch (InterruptedException e) {
            callback.onFailure(e);
            e.printStackTrace();
        }
        Logger.debug(TAG, "run, countdown latch done");
        finished = true;
        dispatcher.setTask(null);
    }

    final void closeConnection() {
        deviceInfo.setConnectWay(ConnectWay.LOCAL_SNAP);
        Velravik.get().getDeviceSdk().command()
                .closeConn(deviceInfo)
                .subscribe(new CloseConnSuccessListener(this), new CloseConnFailureListener(this));
    }

    private void startPlayRecord() {
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(channel);
        request.setTime_stamp(timeStamp);
        Velravik.get().getDeviceSdk().command().playRecordForSnap(deviceInfo, request)
                .subscribe(new PlayRecordSuccessListener(this), new PlayRecordFailureListener(this));
    }

    private void stopPlayRecord() {
        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(channel);
        Velravik.get().getDeviceSdk().command()
                .stopPlayRecordForSnap(deviceInfo, request)
                .retry(3L)
                .subscribe(new StopRecordSuccessListener(this), new StopRecordFailureListener(this));
    }

    public interface Callback {
        void onKeyFrame(AvData avData);
        void onFailure(Throwable e);
    }

    /**
     * Marks the task finished and counts down the latch, so run() ends.
     */
    public void fail(Throwable e) {
        callback.onFailure(e);
        finished = true;
        doneLatch.countDown();
    }
}
