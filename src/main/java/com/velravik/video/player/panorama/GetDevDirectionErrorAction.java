/*
 * Error handler for reading the device direction. It only logs the throwable, and the view
 * receives nothing on failure.
 */
package com.velravik.video.player.panorama;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class GetDevDirectionErrorAction implements Action1<Throwable> {
    final PanoramaPresenter presenter;

    GetDevDirectionErrorAction(PanoramaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error(PanoramaPresenter.TAG, "getDevDirection onError  ", throwable);
    }
}
