/*
 * Runs on the main thread to tear down SD-card playback after a connection change. It reports a
 * plugin event, forces DIS_CONNECTED and marks the listener disconnected. It then stops
 * SDCARD_VIDEO audio, drops the SD_RECORD watch and the connection registration, records the
 * disconnect time and stops SdRepairHelper for the device.
 */
package com.velravik.player.control;

import com.garviza.config.PluginConfig;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.AudioPlayController;
import com.velravik.player.state.PlayState;

 class SdDisconnectTask implements Runnable {
    final ConnectionStatusListener holder;

    SdDisconnectTask(ConnectionStatusListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        VideoController.reportPluginEvent(this.holder.controller, "plugin_event_play-" + PluginConfig.productSeries,
                1, "1");
        this.holder.controller.listener.forcePlayState(this.holder.stream,
                PlayState.DIS_CONNECTED);
        this.holder.listener.setDisconnected(true);
        AudioPlayController.getInstance().stopAudio(Category.SDCARD_VIDEO, this.holder.device.getDeviceId());
        //SD卡回放
        StateMonitor.getInstance().unwatch(StateMonitor.Type.SD_RECORD, (String)this.holder.stream.getUniqueId(), 1);
        this.holder.controller.getConnectionDispatcher().unregister(this.holder.device.getDeviceId());
        // The current time in milliseconds is stored before SdRepairHelper's stop is called.
        SdRepairHelper.getInstance().setSdCardDisConnectPlayingTime(System.currentTimeMillis());
        SdRepairHelper.getInstance().stop(this.holder.device.getDeviceId(),1);
    }

}
