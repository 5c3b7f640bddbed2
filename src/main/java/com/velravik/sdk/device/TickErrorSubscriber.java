/*
 * Error handler of the once-a-second frame-count ticker; it only logs the failure under
 * VideoDispatcher's tag and resets no counters.
 */
package com.velravik.sdk.device;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class TickErrorSubscriber implements Action1<Throwable> {
    final VideoDispatcher dispatcher;

    TickErrorSubscriber(VideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error(VideoDispatcher.TAG, "frame count ticker failed", throwable);
    }
}
