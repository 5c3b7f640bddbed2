package com.velravik.player.control;

import com.velravik.sdk.device.service.BaseCmdResponse;

class TalkSubscriber extends PlayerSupport.CommandSubscriber<BaseCmdResponse> {

    final AudioController context;

    TalkSubscriber(AudioController context) {
        this.context = context;
    }

    @Override
    public void onNext(BaseCmdResponse response) {

    }
}
