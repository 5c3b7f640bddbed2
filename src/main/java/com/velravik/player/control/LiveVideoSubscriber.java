/*
 * Handles the device's answer to the live start that VideoController.startLiveVideo sends, through
 * the StartVideoContext built there. Success marks the stream watched, logs it, reports STARTED
 * and a play event of step 0; an error logs, unregisters the connection callback that the start
 * registered, reports START_FAIL and a step 4 event, then hands the error to the base subscriber.
 */
package com.velravik.player.control;

import app.AnalyticsLogCache;

import com.garviza.config.PluginConfig;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.utils.LogUtil;

/**
 * Marks the live video started once the device opened its stream, or failed.
 */
class LiveVideoSubscriber extends PlayerSupport.CommandSubscriber<StartVideoResponse> {
    final StartVideoContext context;

    LiveVideoSubscriber(StartVideoContext context) {
        this.context = context;
    }

    @Override
    public void onNext(StartVideoResponse response) {
        VideoController controller = context.videoController;
        // Watched as LIVE_VIDEO with 1, the same key that stopLiveVideo and onConnectionChanged
        // unwatch.
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, context.device.getDeviceId(), 1);
        controller.analyticsLog.addDeviceLog(AnalyticsLogCache.formatNow() + " : VideoController : startVideo success deviceId: "
                + context.device.getDeviceId() + "\n");
        controller.listener.onVideoStateChanged(context.uniqueId, PlayState.STARTED);
        // The cost is the time since the context was built: a reply 1200 ms after the start call
        // reports 1200.
        controller.reportPlayEvent("plugin_event_play-" + PluginConfig.productSeries, 0, "0",
                System.currentTimeMillis() - context.startTime);
    }

    @Override
    public void onError(Throwable e) {
        VideoController controller = context.videoController;
        controller.analyticsLog.addDeviceLog(AnalyticsLogCache.formatNow() + " : VideoController : startVideo failed "
                + LogUtil.codeOf(e) + " deviceId: " + context.device.getDeviceId() + "\n");
        controller.getConnectionDispatcher().unregister(context.device.getDeviceId());
        controller.listener.onVideoStateChanged(context.uniqueId, PlayState.START_FAIL);
        // A command error reports its own code; any other throwable reports -1.
        int code = e instanceof BaseCmdResponse ? ((BaseCmdResponse) e).getCode() : -1;
        controller.reportPlayEvent("plugin_event_play-" + PluginConfig.productSeries, 4, String.valueOf(code),
                System.currentTimeMillis() - context.startTime);
        super.onError(e);
    }
}
