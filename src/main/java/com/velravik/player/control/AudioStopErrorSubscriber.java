/*
 * Error handler for a failed stop-audio command: it logs the device id with the error's code and
 * reports STOP_FAIL for the stream through the audio controller's listener. It changes no other
 * state and sends nothing again.
 */
package com.velravik.player.control;

import app.device.base.player.callback.TalkCallback;

import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/**
 * The device refused to stop its audio; the local playback is already stopped.
 */
class AudioStopErrorSubscriber implements Action1<Throwable> {
    final AudioController controller;
    final boolean needRelease;
    final UniqueId stream;
    final Device device;
    final TalkCallback listener;

    AudioStopErrorSubscriber(AudioController controller, boolean needRelease, UniqueId stream, Device device,
                             TalkCallback listener) {
        this.controller = controller;
        this.needRelease = needRelease;
        this.stream = stream;
        this.device = device;
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.s("AudioController", "stop audio command failed, device: " + device.getDeviceId()
                + ", e=" + LogUtil.codeOf(throwable));
        // The state goes through updatePlayState, whereas a failed talk stop is reported through
        // onTalkStateChanged; how STOP_FAIL is shown is up to the listener.
        controller.listener.updatePlayState(stream, PlayState.STOP_FAIL);
    }
}
