package com.zendanor.video.preview.queue;

import com.velravik.sdk.device.service.request.PreviewRequest;

import rx.functions.Action1;

/**
 * The preview packet could not be sent: the worker fails the request and moves on.
 */
class SendErrorListener implements Action1<Throwable> {
    final PreviewRequestWorker worker;
    final PreviewRequest request;

    SendErrorListener(PreviewRequestWorker worker, PreviewRequest request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public void call(Throwable throwable) {
        worker.onSendCommandFailed(request, throwable);
    }
}
