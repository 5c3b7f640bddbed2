package com.velravik.player.control;

import rx.Observable;
import rx.functions.Func1;

/**
 * Resubscribes after a failure, delayMillis later, at most maxRetries times; the failure after
 * that goes on. With muteAudio, the device's audio is disabled while retrying.
 */
class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
    final String deviceId;
    final int maxRetries;
    final long delayMillis;
    final boolean muteAudio;
    final AudioController audioController;
    int retryCount;

    RetryWithDelay(String deviceId, int maxRetries, long delayMillis, boolean muteAudio, AudioController audioController) {
        this.deviceId = deviceId;
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.muteAudio = muteAudio;
        this.audioController = audioController;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new RetryDelayFunc(this));
    }
}
