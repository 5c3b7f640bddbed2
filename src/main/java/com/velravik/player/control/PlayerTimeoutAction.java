/*
 * Completion handler of the frame-timeout retry chain; when the chain completes it logs and calls
 * onPlayerTimeOut on the context's audio controller.
 */
package com.velravik.player.control;

import com.garviza.foundation.log.Logger;

import rx.functions.Action0;

class PlayerTimeoutAction implements Action0 {

    final VideoFrameTimeoutListener owner;

    PlayerTimeoutAction(VideoFrameTimeoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        Logger.i("connection", "startOnPlayerTimeOut");
        owner.context.audioController.onPlayerTimeOut();
    }
}
