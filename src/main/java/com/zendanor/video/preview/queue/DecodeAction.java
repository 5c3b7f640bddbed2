/*
 * Turns one device reply into a PNG stream for an image load, on whatever thread the action is
 * scheduled on. It parses the bytes as a PreviewResponse and decodes the data from getIframeData
 * with PngFrameDecoder, keyed by the request's message timestamp. The stream, or a failure, goes
 * to the load callback, and DeviceApiClient is then told to send its next queued request.
 */
package com.zendanor.video.preview.queue;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.bumptech.glide.load.data.DataFetcher;
import com.velravik.sdk.device.service.request.PreviewRequest;
import com.velravik.sdk.device.service.response.PreviewResponse;
import com.zendanor.video.thumb.PngFrameDecoder;

import java.io.ByteArrayInputStream;

import rx.functions.Action0;

class DecodeAction implements Action0 {
    final DeviceApiClient client;
    final byte[] data;
    final PreviewRequest request;
    final DataFetcher.DataCallback callback;

    DecodeAction(DeviceApiClient client, byte[] data, PreviewRequest request, DataFetcher.DataCallback callback) {
        this.client = client;
        this.data = data;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void call() {
        // Parse or decode errors are logged and fail the load, and the finally block always calls
        // processNext, so one bad frame does not stall later requests.
        try {
            PreviewResponse response = new PreviewResponse(data);
            response.parse();
            PngFrameDecoder decoder = new PngFrameDecoder(VelravikApplication.getInstance(), 4);
            ByteArrayInputStream inputStream = decoder.decodeToPng(request.getMsg().getTs(), true,
                    response.getIframeData());
            // A null stream from decodeToPng counts as a decode failure. It is reported to the
            // callback as a NullPointerException and is not passed to onDataReady.
            if (inputStream != null) {
                callback.onDataReady(inputStream);
            } else {
                Logger.error("DeviceApiClient", "onRequestSuccess decoder.decode error");
                callback.onLoadFailed(new NullPointerException("inputStream is null, decode failed"));
            }
        } catch (Throwable t) {
            Logger.error("DeviceApiClient", "onRequestSuccess parse response or decode error", t);
            // Any Throwable, including an Error, is wrapped in an Exception because onLoadFailed
            // takes one.
            callback.onLoadFailed(new Exception(t));
        } finally {
            Logger.debug("DeviceApiClient", "onRequestSuccess onRequestCallbackHandled");
            client.processNext();
        }
    }

}
