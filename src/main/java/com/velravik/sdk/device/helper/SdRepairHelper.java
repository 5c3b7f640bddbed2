/*
 * Singleton holding one record-playback session on a device channel and restarting that playback
 * when its main-thread handler gets a message. start stores the device, channel, device info and a
 * window converted from seconds to milliseconds, and marks the helper started. stop for the same
 * device and channel, or forceStop for any, clears that state and drops queued messages of what 1.
 * On a message it sends a stop-playback command and then, on success or error alike, asks for
 * playback from one second after lastTimeMs, so start must run first to supply channel and
 * deviceInfo. Two other timestamps give a playing time clamped at zero.
 */
package com.velravik.sdk.device.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * target : 进行sd卡的修复
 */

public class SdRepairHelper {


    //-----------------------入口函数所需要的参数----------------------------
    private String deviceId = null;
    private int channel = -1;
    private long startTimeMs = -1;
    private long endTimeMs = -1;

    //---------------------------维护过程所需要的参数-----------------
    private long lastTimeMs = -1;

    private long pendingState = -1;     //重试的状态
    private long retryTimeMs = -1;      //重试时间的起始点
    private boolean retrying = false;   //是否在重试
    private boolean started = false;    //是否修复过程中
    private CmdDeviceInfo deviceInfo = null;

    public static final String TAG = SdRepairHelper.class.getSimpleName();

    private SdRepairHelper() {

    }

    private static SdRepairHelper instance;

    /**
     * The second null check under the class lock stops two racing first calls from each creating
     * an instance.
     */
    public static SdRepairHelper getInstance() {
        if (instance == null) {
            synchronized (SdRepairHelper.class) {
                if (instance == null) {
                    instance = new SdRepairHelper();
                }
            }
        }
        return instance;
    }

    public void start(String deviceId, int channel, long startTime, long endTime, CmdDeviceInfo deviceInfo) {
        this.deviceId = deviceId;
        this.channel = channel;
        // Times arrive in seconds and are kept in milliseconds, so 90 becomes 90000.
        this.startTimeMs = startTime * 1000;
        this.endTimeMs = endTime * 1000;
        this.deviceInfo = deviceInfo;
        started = true;

        Logger.debug(TAG, "start channel = " + channel);
    }

    /**
     * Acts only when both deviceId and channel match the stored session, and deviceId must be
     * non-null.
     */
    public void stop(String deviceId, int channel) {
        if (deviceId.equals(this.deviceId) && channel == this.channel) {
            //是同一个设备
            Logger.debug(TAG, "stop channel = " + channel);
            resetState();
            handler.removeMessages(1);
            started = false;
        }
    }

    /**
     * 停止修复
     */
    public void forceStop() {
        Logger.debug(TAG, "force stop");
        resetState();
        handler.removeMessages(1);
        started = false;
    }


    /**
     * Leaves started, retrying and retryTimeMs alone, and each caller sets started to false
     * itself.
     */
    private void resetState() {
        deviceId = null;
        channel = -1;
        startTimeMs = -1;
        endTimeMs = -1;
        lastTimeMs = -1;
        pendingState = 1;
        deviceInfo = null;
    }

    private void resetRetryState() {
        pendingState = -1l;
        retryTimeMs = -1;
        retrying = false;
        lastTimeMs = -1;
    }


    /**
     * 数据来了，目前为空实现
     */
    public void handleData(String deviceId, long timeMs) {
    }


    /**
     * Runs on the main looper and treats every message alike, whatever its what, as a request to
     * restart playback.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            stopPlayRecord2();
            return false;
        }
    });


    /**
     * Uses the channel and deviceInfo stored by start, runs the command on the io scheduler and
     * handles the reply on the main thread.
     */
    private void stopPlayRecord2() {
        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(channel);
        SdkManager.get().command()
                .stopPlayRecord(deviceInfo, request)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse msg) {
                        //停止成功
                        startTimeMs = lastTimeMs + 1000;
                        // Must follow the line above, because resetRetryState sets lastTimeMs to
                        // -1. A lastTimeMs of 125000 gives startTimeMs 126000 and time stamp 126,
                        // while a lastTimeMs of -1 gives 999 and time stamp 0.
                        resetRetryState();
                        //播放命令
                        playRecord2(startTimeMs / 1000);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        startTimeMs = lastTimeMs + 1000;
                        resetRetryState();
                        //播放命令
                        playRecord2(startTimeMs / 1000);
                    }
                });
    }


    /**
     * time_stamp is in seconds, and the reply and any error are ignored, so no field changes here
     * afterward.
     */
    private void playRecord2(long time_stamp) {
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(channel);
        request.setTime_stamp(time_stamp);
        SdkManager.get().command()
                .playRecord(deviceInfo, request)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                               @Override
                               public void call(BaseCmdResponse msg) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }









    //检查sd卡播放时间相关

    private long sdCardStartPlayingTime = 0;
    private long sdCardDisConnectPlayingTime = 0;

    public void setSdCardStartPlayingTime(long sdCardStartPlayingTime) {
        this.sdCardStartPlayingTime = sdCardStartPlayingTime;
    }

    public void setSdCardDisConnectPlayingTime(long sdCardDisConnectPlayingTime) {
        this.sdCardDisConnectPlayingTime = sdCardDisConnectPlayingTime;
    }

    /**
     * Negative differences become 0, so start 5000 and disconnect 3000 give 0, while the reverse
     * gives 2000.
     */
    public long getSdCardPlayingTime() {
        long time = sdCardDisConnectPlayingTime - sdCardStartPlayingTime;
        if (time < 0) {
            time = 0;
        }
        return time;
    }

    public void resetSdCardPlayTime() {
        sdCardStartPlayingTime = 0;
        sdCardDisConnectPlayingTime = 0;
    }


    /**
     * Channel is not compared, and deviceId must be non-null.
     */
    public boolean isStarted(String deviceId) {
        if (deviceId.equals(this.deviceId)) {
            return started;
        }
        return false;
    }
}
