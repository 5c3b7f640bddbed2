/*
 * Subscriber for a talk command whose successful result is ignored; errors are only logged by
 * CommandSubscriber's onError.
 */
package com.velravik.player.control;

import com.velravik.sdk.device.service.BaseCmdResponse;

class TalkSubscriber extends PlayerSupport.CommandSubscriber<BaseCmdResponse> {

    final AudioController controller;

    TalkSubscriber(AudioController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(BaseCmdResponse response) {

    }
}
