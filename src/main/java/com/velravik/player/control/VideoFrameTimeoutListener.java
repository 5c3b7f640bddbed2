/*
 * Frame-timeout hook for live video that holds the StartVideoContext shared by every step of its
 * retry chain. Each step is a separate class that reads that context through this listener.
 */
package com.velravik.player.control;

import app.AnalyticsLogCache;
import com.garviza.foundation.log.Logger;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Closes the connection and retries starting the live video when no frames arrive.
 */
class VideoFrameTimeoutListener implements OnFrameTimeOutListener {

    final StartVideoContext context;

    VideoFrameTimeoutListener(StartVideoContext context) {
        this.context = context;
    }

    @Override
    public void onFrameTimeOut() {
        Logger.e(VideoController.TAG, "startDanaIPCPlayer, frame timeout");
        context.videoController.analyticsLog.addDeviceLog(AnalyticsLogCache.formatNow() + " : VideoController :" +
                " VideoController " + "startDanaIPCPlayer " + "" +
                "  " + "" + "startVideo" + "開啟視頻成功但是沒有數據過來，进行重试   deviceId: " + " " + context.device.getDeviceId() + "\n");
        context.videoController.analyticsLog.addDeviceLog("******" + "\n");
        // The connection is closed first, and then flatMap starts the video again through
        // RetryStartVideoFunc; results are moved to the main thread, where success only logs, an
        // error runs the full timeout report, and completion calls onPlayerTimeOut.
        context.videoController.getCommand()
                .closeConn(PlayerSupport.createDeviceInfo(context.device))
                .flatMap(new RetryStartVideoFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FrameRetrySuccessAction(this),
                        new FrameRetryFailureAction(this),
                        new PlayerTimeoutAction(this));
    }
}
