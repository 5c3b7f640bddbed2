/*
 * Success callback for the stop-talk-back command, bound to one device and playback id; whether
 * recording and the LIVE_TALKBACK watch end here is fixed when the action is built.
 */
package com.velravik.player.control;

import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import media.audio.record.AudioRecorder;
import rx.functions.Action1;

/**
 * Stops recording after the talk back has been stopped, unless the audio session is kept.
 */
class TalkStopAction implements Action1<BaseCmdResponse> {

    final AudioController controller;
    /**
     * True leaves both the recorder and the talk-back watch in place.
     */
    final boolean keepAudioSession;
    final Device device;
    final UniqueId uniqueId;

    TalkStopAction(AudioController controller, boolean keepAudioSession, Device device,
                   UniqueId uniqueId) {
        this.controller = controller;
        this.keepAudioSession = keepAudioSession;
        this.device = device;
        this.uniqueId = uniqueId;
    }

    @Override
    public void call(BaseCmdResponse response) {
        // With keepAudioSession true the recorder keeps running and the LIVE_TALKBACK watch stays,
        // yet STOPPED is still reported below in both cases.
        if (!keepAudioSession) {
            AudioRecorder.getInstance().stopRecord();
            StateMonitor.getInstance()
                    .unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(),
                            1);
        }
        controller.listener.onTalkStateChanged(uniqueId, PlayState.STOPPED);
        LogUtil.s("AudioController", "stop talk controller command success");
    }
}
