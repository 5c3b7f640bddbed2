/*
 * Success handler for the stop-audio command: it only logs the stream, and the listener hears
 * nothing from it, so any STOPPED state must come from elsewhere.
 */
package com.velravik.player.control;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class AudioStopSubscriber implements Action1<BaseCmdResponse> {
    final AudioController controller;
    final UniqueId stream;

    AudioStopSubscriber(AudioController controller, UniqueId stream) {
        this.controller = controller;
        this.stream = stream;
    }

    @Override
    public void call(BaseCmdResponse response) {
        LogUtil.s("AudioController", "stop audio command success, " + stream);
    }
}
