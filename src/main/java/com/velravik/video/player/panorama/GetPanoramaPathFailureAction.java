/*
 * When the panorama lookup fails, the error is logged at debug level and the view, if still
 * attached, is shown no panorama, as on the download-failure path.
 */
package com.velravik.video.player.panorama;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class GetPanoramaPathFailureAction implements Action1<Throwable> {
    final PanoramaPresenter presenter;

    GetPanoramaPathFailureAction(PanoramaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.debug(PanoramaPresenter.TAG, "failure ", throwable);
        if (presenter.panoramaView != null) {
            presenter.panoramaView.showPanorama(null);
        }
    }
}
