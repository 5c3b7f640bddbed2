/*
 * OkHttp callback for a panorama image download started by PanoramaPresenter. A successful
 * response is written to the presenter's per-device image path and that path is shown. Network
 * errors and non-success HTTP codes both end with showPanorama(null).
 */
package com.velravik.video.player.panorama;

import com.garviza.foundation.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadPanoramaCallback implements Callback {
    final PanoramaPresenter presenter;

    DownloadPanoramaCallback(PanoramaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.error(PanoramaPresenter.TAG, "download(String imageUrl) :download failure", e);
        // The view may have been detached by now, so it is checked for null before each update.
        if (presenter.panoramaView != null) {
            presenter.panoramaView.showPanorama(null);
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // Reuses the failure path so the view gets the same null panorama as for a network
            // error; for example, a 404 is logged as "HTTP 404".
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        Logger.info(PanoramaPresenter.TAG, "download(String imageUrl) : download success");
        String dirPath = presenter.getDirPath(presenter.deviceId);
        String imagePath = presenter.getImagePath(presenter.deviceId);
        // The whole body is read into memory and saved before the view is updated, so the view is
        // only handed a path after the write has finished.
        PanoramaPresenter.saveFile(dirPath, imagePath, response.body().bytes());
        Logger.debug(PanoramaPresenter.TAG, "download(String imageUrl) : save success");
        if (presenter.panoramaView != null) {
            presenter.panoramaView.showPanorama(presenter.getImagePath(presenter.deviceId));
        }
    }
}
