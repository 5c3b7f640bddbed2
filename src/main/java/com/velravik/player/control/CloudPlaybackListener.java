/*
 * Receives cloud-record playback end and error events for one stream and finishes it off. Both
 * events remove the CLOUD_RECORD watch, keyed by the stream's id cast to String, and force the
 * controller listener's play state to END or OTHER_ERROR.
 */
package com.velravik.player.control;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.log.Logger;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.player.state.PlayState;

 class CloudPlaybackListener implements OnCloudRecordPlaybackStateListener {
    final UniqueId stream;
    final VideoController controller;

    CloudPlaybackListener(VideoController controller, UniqueId stream) {
        this.controller = controller;
        this.stream = stream;
    }

    @Override
    public void onPlaybackEnd() {
        Logger.d("zzq-cloud", "startCloudPlayer onPlaybackEnd");
        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String)stream.getUniqueId(), 1);
        this.controller.listener.forcePlayState(this.stream, PlayState.END);
    }

    @Override
    public void onPlaybackError() {
        Logger.e(VideoController.TAG, "startCloudPlayer, cb play error");
        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String)this.stream.getUniqueId(), 1);
        this.controller.listener.forcePlayState(this.stream, PlayState.OTHER_ERROR);
        // Errors also report a plugin event tagged with the product series, with value 2 and code
        // -40000.
        VideoController.reportPluginEvent(this.controller, "plugin_event_cloud_play-" + PluginConfig.productSeries, 2, "-40000");
    }
}
