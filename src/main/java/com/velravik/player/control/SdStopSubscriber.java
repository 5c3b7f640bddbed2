/*
 * Subscriber for the stop command sent before an sd start; success calls controller.startSdPlayer
 * with the same id, device and parameters, so the stop must finish before the new start is issued.
 */
package com.velravik.player.control;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.log.Logger;
import com.velravik.player.entity.StartParams;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

/**
 * Starts the sd playback once the previous one has been stopped.
 */
class SdStopSubscriber extends PlayerSupport.CommandSubscriber<BaseCmdResponse> {

    final VideoController controller;
    final UniqueId uniqueId;
    final Device device;
    final StartParams startParams;

    SdStopSubscriber(VideoController controller, UniqueId uniqueId, Device device,
                     StartParams startParams) {
        this.controller = controller;
        this.uniqueId = uniqueId;
        this.device = device;
        this.startParams = startParams;
    }

    /**
     * On failure the new playback is not started: the listener gets START_FAIL, an sd event with 4
     * and -40004 is sent, and super logs the error a second time.
     */
    @Override
    public void onError(Throwable e) {
        Logger.e(VideoController.TAG,
                "startSdPlayer, send stop cmd error, e=" + LogUtil.codeOf(e));
        controller.listener.onVideoStateChanged(uniqueId, PlayState.START_FAIL);
        controller.reportSdEvent("plugin_event_sd_play-" + PluginConfig.productSeries, 4, String.valueOf(-40004));
        super.onError(e);
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Logger.i(VideoController.TAG,
                "startSdPlayer, send stop cmd success: " + response.toString());
        controller.startSdPlayer(uniqueId, device, startParams);
    }
}
