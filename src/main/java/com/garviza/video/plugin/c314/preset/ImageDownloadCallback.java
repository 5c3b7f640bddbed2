/*
 * Saves a visit point's picture, fetched over OkHttp, to the file path the adapter gives for the
 * point's id, then has the adapter redraw that row. Failures are only logged, and the row keeps
 * its old picture.
 */
package com.garviza.video.plugin.c314.preset;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Keeps the platform's picture of a preset as its local picture, then redraws its row.
 */
class ImageDownloadCallback implements Callback {
    final PspRecyclerAdapter adapter;
    final VisitPoint point;
    final int position;

    ImageDownloadCallback(PspRecyclerAdapter adapter, VisitPoint point, int position) {
        this.adapter = adapter;
        this.point = point;
        this.position = position;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.error(adapter.TAG, "download failed, point=" + point.getPoint_id(), e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String path = adapter.getPspImagePath(point.getPoint_id());
        // A non-2xx answer or a missing path ends here, and the response is closed so its
        // connection is released.
        if (!response.isSuccessful() || path == null) {
            Logger.error(adapter.TAG, "download failed, point=" + point.getPoint_id() + ", http=" + response.code());
            response.close();
            return;
        }
        // try-with-resources closes the file even if the write throws; the exception then goes
        // back to OkHttp and the row is not redrawn.
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
            sink.writeAll(response.body().source());
        }
        // OkHttp calls back off the main thread, so the redraw goes through the adapter's
        // UI-thread helper.
        adapter.notifyItemChangedOnUi(position);
    }
}
