/*
 * Decides whether the panorama image must be downloaded again by comparing the server's image MD5
 * with the MD5 held locally.
 */
package com.velravik.video.player.panorama;

import android.text.TextUtils;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.iotdevice.GetDevicePanoramaResult;

import rx.functions.Action1;

class GetPanoramaPathAction implements Action1<GetDevicePanoramaResult> {
    final PanoramaPresenter presenter;
    final String expectedMd5;
    final String panoramaId;

    GetPanoramaPathAction(PanoramaPresenter presenter, String expectedMd5, String panoramaId) {
        this.presenter = presenter;
        this.expectedMd5 = expectedMd5;
        this.panoramaId = panoramaId;
    }

    @Override
    public void call(GetDevicePanoramaResult getDevicePanoramaResult) {
        Logger.debug(PanoramaPresenter.TAG, "getPanoramaPath call " + getDevicePanoramaResult);
        // Downloads only when the server gives a non-empty MD5 that differs from expectedMd5. For
        // example, server "b1" against local "a0" starts a download, while an empty server MD5
        // never does.
        if (!TextUtils.isEmpty(getDevicePanoramaResult.getImageMd5()) && !getDevicePanoramaResult.getImageMd5().equals(expectedMd5)) {
            Logger.debug(PanoramaPresenter.TAG, "getPanoramaPath() need download and start download");
            presenter.download(getDevicePanoramaResult.getImageUrl());
        } else {
            Logger.debug(PanoramaPresenter.TAG, "getPanoramaPath not need download");
            if (presenter.panoramaView != null) {
                // The cached image is shown only if a local MD5 exists and the server still lists
                // an image URL; otherwise null is shown. For example, equal MD5s with a non-empty
                // URL show getImagePath(panoramaId).
                if (!expectedMd5.equals("") && !getDevicePanoramaResult.getImageUrl().isEmpty()) {
                    presenter.panoramaView.showPanorama(presenter.getImagePath(panoramaId));
                } else {
                    presenter.panoramaView.showPanorama(null);
                }
            }
        }

    }
}
