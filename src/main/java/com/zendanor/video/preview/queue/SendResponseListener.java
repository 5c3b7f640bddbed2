/*
 * Handles the SDK's answer to a sent preview command: it logs the answer and reports the request
 * to PreviewRequestWorker through onSendCommandSuccess.
 */
package com.zendanor.video.preview.queue;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PreviewRequest;

import rx.functions.Action1;

/**
 * This covers only the success path, and a failed send is not handled here.
 */
class SendResponseListener implements Action1<BaseCmdResponse> {
    final PreviewRequestWorker worker;
    final PreviewRequest request;

    SendResponseListener(PreviewRequestWorker worker, PreviewRequest request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public void call(BaseCmdResponse response) {
        Logger.info("PreviewRequestWorker", "sendDanaData "
                + request + ",response=" + response);
        // 发送命令并成功得到回复
        worker.onSendCommandSuccess(request);
    }
}
