/*
 * Error handler at the end of the frame-timeout retry chain set up by VideoFrameTimeoutListener;
 * every value it needs is read through owner.context, the shared StartVideoContext. It first
 * writes device log entries, then saves a report file and sends three reports, all tagged with
 * code -30001. Only while StateMonitor still shows live video for the device does it tear the
 * session down: it notifies the listener, unwatches, re-enables audio and releases the controller.
 */
package com.velravik.player.control;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.log.Logger;
import app.AnalyticsLogCache;
import com.velravik.libanalytics.http.enums.ActionType;
import com.velravik.libanalytics.http.enums.PeckerAction;
import com.velravik.libanalytics.http.enums.PeckerCategory;
import com.velravik.libanalytics.http.enums.PeckerType;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.ControllerManager;

import rx.functions.Action1;

/**
 * Reports the timeout once every retry to start the live video has failed.
 */
class FrameRetryFailureAction implements Action1<Throwable> {

    final VideoFrameTimeoutListener owner;

    FrameRetryFailureAction(VideoFrameTimeoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        owner.context.videoController.analyticsLog.addDeviceLog(AnalyticsLogCache.formatNow() + " : VideoController :" +
                " VideoController " + "startDanaIPCPlayer " + "" +
                "  " + "" + "startVideo" + "開啟視頻成功但是沒有數據過來，进行重试，重试都失败，上报超时  deviceId: "
                + " " + owner.context.device.getDeviceId() + "\n");
        owner.context.videoController.analyticsLog.addDeviceLog(AnalyticsLogCache.formatNow() + " : VideoController :" +
                " VideoController " + "startDanaIPCPlayer " + "" +
                "  " + "" + "startVideo " + " " + "" + "onTimeout " + " " + "Throwable"
                + "  deviceId: " + " " + owner.context.device.getDeviceId() + "\n");
        owner.context.videoController.analyticsLog.addDeviceLog("%%%%%%" + "\n");
        Logger.e(VideoController.TAG,
                "startDanaIPCPlayer, frame timeout, retry failed, e=" + LogUtil.codeOf(throwable));
        // The path returned here is handed to requestPushUrl below, so the report file is saved
        // before that request is made.
        String path = owner.context.videoController.analyticsLog.saveReportFile(owner.context.videoController.appContext, null);
        // One timestamp serves as the end time for all three reports so they agree; for example a
        // startTime of 10000 and a current time of 13500 give the 3500 ms duration passed to
        // reportPlayEvent.
        long currentTimeMillis = System.currentTimeMillis();
        owner.context.videoController.analyticsLog.reportVideoEvent(owner.context.startTime,
                owner.context.device.getDeviceId(),
                owner.context.device.getUserId(),
                currentTimeMillis,
                PeckerType.EVENT_TYPE_EVENT,
                PeckerCategory.EVENT_TYPE_VIDEO,
                PeckerAction.EVENT_TYPE_WATCH,
                ActionType.EVENT_TYPE_LIVE_VIDEO,
                2,
                "startVideo",
                null,
                -30001,
                "开启视频命令超时的事件",
                null,
                null,
                "");

        owner.context.videoController.reportPlayEvent("plugin_event_play-" + PluginConfig.productSeries, 3, "-30001", currentTimeMillis - owner.context.startTime);

        owner.context.videoController.analyticsLog.requestPushUrl(owner.context.startTime
                , currentTimeMillis
                , owner.context.device.getDeviceId()
                , owner.context.device.getUserId()
                , -30001, path, "超时", "");

        // The teardown runs only while StateMonitor reports live video for this device with the
        // argument 1, so otherwise no state callbacks, unwatch or release happen.
        if (StateMonitor.getInstance()
                .isPlayingLiveVideo(owner.context.device.getDeviceId(), 1)) {
            // The listener sees START_FAIL before IDLE, and both are delivered before the monitor
            // entry is removed and the controller released.
            owner.context.videoController.listener.onVideoStateChanged(owner.context.uniqueId, PlayState.START_FAIL);
            owner.context.videoController.listener.onVideoStateChanged(owner.context.uniqueId, PlayState.IDLE);
            StateMonitor.getInstance()
                    .unwatch(StateMonitor.Type.LIVE_VIDEO, owner.context.device.getDeviceId(),
                            1);

            Logger.i("connection",
                    "connection callback:  " + ";connStatus = " + "startVideo " + "erro");
            // Audio is re-enabled on the audio controller before ControllerManager releases it for
            // the LIVE_VIDEO category.
            owner.context.audioController.setAudioEnabled(true);
            ControllerManager.getInstance()
                    .release(Category.LIVE_VIDEO, owner.context.device.getDeviceId(),
                            owner.context.audioController);
        }
    }
}
