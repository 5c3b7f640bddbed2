package com.velravik.player.control;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * What a live start needs to be retried and reported when its frames stop: the controller, the
 * device, its audio, when it began, its channel and its stream.
 */
class StartVideoContext {
    final VideoController videoController;
    final Device device;
    final AudioController audioController;
    final long startTime;
    final int source;
    final UniqueId uniqueId;

    StartVideoContext(VideoController videoController, Device device, AudioController audioController, int source,
                      UniqueId uniqueId) {
        this.videoController = videoController;
        this.device = device;
        this.audioController = audioController;
        this.startTime = System.currentTimeMillis();
        this.source = source;
        this.uniqueId = uniqueId;
    }
}
