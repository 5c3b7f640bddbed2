/*
 * onNext handler of the frame-timeout retry chain; each emitted item only produces an error-level
 * log line, and no player state is changed here.
 */
package com.velravik.player.control;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class FrameRetrySuccessAction implements Action1<Object> {

    final VideoFrameTimeoutListener owner;

    FrameRetrySuccessAction(VideoFrameTimeoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        Logger.e(VideoController.TAG, "startDanaIPCPlayer, frame timeout, retry command success");
    }
}
