/*
 * Handles the reply to an audio-start command for one device and stream. On success it has
 * StateMonitor watch LIVE_AUDIO for the device, starts the controller's live stream with the talk
 * callback and reports RUNNING through the controller's listener. On error it unregisters the
 * device's live video and reports START_FAIL.
 */
package com.velravik.player.control;

import app.device.base.player.callback.TalkCallback;

import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.constant.Category;

/**
 * Plays the device's audio once it has opened its audio stream.
 */
class AudioStartSubscriber extends PlayerSupport.CommandSubscriber<BaseCmdResponse> {
    final AudioController controller;
    final Device device;
    final UniqueId stream;
    final TalkCallback listener;

    AudioStartSubscriber(AudioController controller, Device device, UniqueId stream, TalkCallback listener) {
        this.controller = controller;
        this.device = device;
        this.stream = stream;
        this.listener = listener;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
        controller.startLiveVideo(Category.LIVE_VIDEO, device.getDeviceId(), listener);
        controller.listener.updatePlayState(stream, PlayState.RUNNING);
    }

    @Override
    public void onError(Throwable e) {
        controller.unregisterLiveVideo(device);
        controller.listener.updatePlayState(stream, PlayState.START_FAIL);
        // The cleanup and the START_FAIL report come before the base class's error handling.
        super.onError(e);
    }
}
