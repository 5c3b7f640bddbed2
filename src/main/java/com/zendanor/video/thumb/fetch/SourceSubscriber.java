/*
 * Ends a VideoThumbTask's Single: a stream goes straight to Glide's callback, an error to the
 * task's onFailure.
 */
package com.zendanor.video.thumb.fetch;

import java.io.InputStream;

import rx.SingleSubscriber;

/**
 * Hands Glide the thumbnail's PNG, or the failure.
 */
class SourceSubscriber extends SingleSubscriber<InputStream> {
    final VideoThumbTask task;

    SourceSubscriber(VideoThumbTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(InputStream stream) {
        task.callback.onDataReady(stream);
    }

    @Override
    public void onError(Throwable error) {
        // onFailure takes an Exception, so another Throwable, such as an Error, is wrapped.
        task.onFailure(error instanceof Exception ? (Exception) error : new Exception(error));
    }
}
