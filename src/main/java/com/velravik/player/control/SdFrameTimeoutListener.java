/*
 * Frame-timeout hook for sd playback: it only sends an sd event with the value 5 and code -40005
 * through the controller, without retrying or changing player state.
 */
package com.velravik.player.control;

import com.garviza.config.PluginConfig;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;

class SdFrameTimeoutListener implements OnFrameTimeOutListener {

    final VideoController controller;

    SdFrameTimeoutListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onFrameTimeOut() {
        controller.reportSdEvent("plugin_event_sd_play-" + PluginConfig.productSeries, 5, String.valueOf(-40005));
    }
}
