package com.velravik.player.control;

import com.garviza.foundation.log.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns one failure into a delayed retry, or into the failure once the retries are used up.
 */
class RetryDelayFunc implements Func1<Throwable, Observable<?>> {
    final RetryWithDelay owner;

    RetryDelayFunc(RetryWithDelay owner) {
        this.owner = owner;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        if (++owner.retryCount > owner.maxRetries) {
            return Observable.error(throwable);
        }
        Logger.i(VideoController.TAG, "retry " + owner.retryCount + " of " + owner.deviceId + " in " + owner.delayMillis + " ms");
        if (owner.muteAudio) {
            owner.audioController.setAudioEnabled(false);
        }
        return Observable.timer(owner.delayMillis, TimeUnit.MILLISECONDS);
    }
}
