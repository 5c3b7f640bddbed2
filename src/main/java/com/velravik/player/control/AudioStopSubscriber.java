package com.velravik.player.control;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class AudioStopSubscriber implements Action1<BaseCmdResponse> {
    final AudioController context;
    final UniqueId stream;

    AudioStopSubscriber(AudioController context, UniqueId stream) {
        this.context = context;
        this.stream = stream;
    }

    @Override
    public void call(BaseCmdResponse response) {
        LogUtil.s("AudioController", "stop audio command success, " + stream);
    }
}
