package com.velravik.sdk.device;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

/**
 * Logs, once a second, how many frames were queued and dropped, and starts counting again.
 */
class TickSubscriber implements Action1<Long> {
    final VideoDispatcher dispatcher;

    TickSubscriber(VideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void call(Long tick) {
        if (dispatcher.frameCount > 0 || dispatcher.droppedFrameCount > 0) {
            Logger.verbose(VideoDispatcher.TAG, "frames/s=" + dispatcher.frameCount + ", dropped=" + dispatcher.droppedFrameCount);
        }
        dispatcher.frameCount = 0;
        dispatcher.droppedFrameCount = 0;
    }
}
