/*
 * Error handler for the panorama upload. It only logs the failure; nothing is retried and the view
 * is not told.
 */
package com.velravik.video.player.panorama;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class UploadPanoramaFailureAction implements Action1<Throwable> {
    final PanoramaPresenter presenter;

    UploadPanoramaFailureAction(PanoramaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error(PanoramaPresenter.TAG, "uploadPanorama(): upload failure", throwable);
    }
}
