/*
 * Runs PreviewRequestWorker's steps on the thread of the given Looper by dispatching three message
 * kinds: send next, send a given request, and request timeout. Messages are handled one at a time
 * on that thread, so these steps do not interleave with each other.
 */
package com.zendanor.video.preview.queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.request.PreviewRequest;

class WorkerHandler extends Handler {
    final PreviewRequestWorker worker;

    WorkerHandler(PreviewRequestWorker worker, Looper looper) {
        super(looper);
        this.worker = worker;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case PreviewRequestWorker.MSG_SEND_NEXT: // current request finished
                // Other queued send-next messages are dropped first, so several finish signals
                // collapse into a single sendNextRequest.
                removeMessages(PreviewRequestWorker.MSG_SEND_NEXT);
                worker.sendNextRequest();
                break;
            case PreviewRequestWorker.MSG_SEND_REQUEST: // new request
                PreviewRequest request = (PreviewRequest) msg.obj;
                // A send message without a request is logged and treated as finished, so the queue
                // moves on instead of stalling.
                if (request == null) {
                    Logger.error("PreviewRequestWorker", "no request in msg");
                    worker.sendNextRequest();
                    return;
                }
                worker.sendRequest(request);
                break;
            case PreviewRequestWorker.MSG_TIMEOUT: // request timed out
                PreviewRequest timeoutRequest = (PreviewRequest) msg.obj;
                // The same applies to a timeout message that carries no request.
                if (timeoutRequest == null) {
                    Logger.error("PreviewRequestWorker", "no request in msg!");
                    worker.sendNextRequest();
                    return;
                }
                worker.onRequestTimeout(timeoutRequest);
                break;
        }
    }
}
