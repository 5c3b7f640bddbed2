/*
 * Success handler for the panorama upload. It logs and ignores the returned result, so a completed
 * upload changes no state and reaches no view.
 */
package com.velravik.video.player.panorama;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;

import rx.functions.Action1;

class UploadPanoramaSuccessAction implements Action1<UploadDevicePanoramaResult> {
    final PanoramaPresenter presenter;

    UploadPanoramaSuccessAction(PanoramaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(UploadDevicePanoramaResult uploadDevicePanoramaResult) {
        Logger.debug(PanoramaPresenter.TAG, "uploadPanorama(): upload success");

    }
}
