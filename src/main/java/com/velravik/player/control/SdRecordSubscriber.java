/*
 * Result subscriber for the command that starts sd record playback, bound to one device, its start
 * parameters and a playback id. Success and failure each report a PlayState and an sd event
 * through the controller.
 */
package com.velravik.player.control;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.log.Logger;
import com.velravik.player.entity.StartParams;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

class SdRecordSubscriber extends PlayerSupport.CommandSubscriber<BaseCmdResponse> {

    final VideoController controller;
    final Device device;
    final StartParams startParams;
    final UniqueId uniqueId;

    SdRecordSubscriber(VideoController controller, Device device, StartParams startParams,
                       UniqueId uniqueId) {
        this.controller = controller;
        this.device = device;
        this.startParams = startParams;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        // SdRepairHelper is started with the channel and start time from StartParams and a fresh
        // CmdDeviceInfo before STARTED is reported.
        SdRepairHelper.getInstance().start(device.getDeviceId(), startParams.getChannelNum(),
                startParams.getStartTime(), 0L, PlayerSupport.createDeviceInfo(device));
        Logger.i(VideoController.TAG, "sendStartSdRecordCmd, send start cmd success");
        controller.listener.onVideoStateChanged(uniqueId, PlayState.STARTED);
        controller.reportSdEvent("plugin_event_sd_play-" + PluginConfig.productSeries, 0, String.valueOf(0));
    }

    /**
     * Overrides the base onError without calling super, so the base class's log line is not
     * written; this method reports START_FAIL and an sd event with 4 and -40004.
     */
    @Override
    public void onError(Throwable e) {
        controller.listener.onVideoStateChanged(uniqueId, PlayState.START_FAIL);
        Logger.e(VideoController.TAG,
                "sendStartSdRecordCmd, send start cmd error, e=" + LogUtil.codeOf(e));
        controller.reportSdEvent("plugin_event_sd_play-" + PluginConfig.productSeries, 4, String.valueOf(-40004));

    }
}
