/*
 * Subscriber for the start-talk-back command of one device and playback id. It keeps
 * StateMonitor's LIVE_TALKBACK entry, the AudioRecorder singleton and the talk state reported to
 * the listener in step: success watches, records and reports STARTED, while failure unwatches,
 * stops recording and reports an error state.
 */
package com.velravik.player.control;

import android.media.AudioFormat;

import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import media.audio.record.AudioRecorder;
import rx.Subscriber;

/**
 * Starts recording once the talk back command succeeded.
 */
class TalkStartSubscriber extends Subscriber<StartTalkBackResponse> {

    final AudioController controller;
    final Device device;
    final UniqueId uniqueId;

    TalkStartSubscriber(AudioController controller, Device device, UniqueId uniqueId) {
        this.controller = controller;
        this.device = device;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        StateMonitor.getInstance()
                .unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(),
                        1);
        // Only a BaseCmdResponse error with code 20181 maps to TALK_ALREADY; any other throwable,
        // including a BaseCmdResponse with another code, gives START_FAIL.
        if (e instanceof BaseCmdResponse
                && ((BaseCmdResponse) e).getCode() == 20181) {
            controller.listener.onTalkStateChanged(uniqueId, PlayState.TALK_ALREADY);
        } else {
            controller.listener.onTalkStateChanged(uniqueId, PlayState.START_FAIL);
        }
        AudioRecorder.getInstance().stopRecord();
        // The logged code is -1 for any error that is not a BaseCmdResponse.
        LogUtil.s("AudioController",
                "talk controller command failed errCode = " + ((e instanceof BaseCmdResponse) ?
                ((BaseCmdResponse) e).getCode() : -1));
    }

    @Override
    public void onNext(StartTalkBackResponse response) {
        // The watch entry is registered before recording starts, and STARTED is reported only once
        // startRecord has returned; recording uses mono 16-bit PCM at the device's own sample
        // rate.
        StateMonitor.getInstance()
                .watch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(),
                        1);
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.startRecord(device, device.getAudioRecordSampleRate(), AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        controller.listener.onTalkStateChanged(uniqueId, PlayState.STARTED);
        LogUtil.s("AudioController", "start talk controller command success");
    }
}
