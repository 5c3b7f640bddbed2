/*
 * Passes the first image in a preset image response to the view, together with the preset id
 * captured when the request was made.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.response.GetPspImageResponse;

class ObtainPspImageAction implements rx.functions.Action1<GetPspImageResponse> {
    final int pspId;
    final PspPresenter presenter;

    ObtainPspImageAction(final PspPresenter presenter, final int pspId) {
        this.pspId = pspId;
        this.presenter = presenter;
    }

    @Override
    public void call(GetPspImageResponse pspImageResponse) {
        Logger.info("PspPresenter", "obtainPspImage, success, id=" + pspId);
        // getImage() must return at least one element, or indexing [0] throws.
        presenter.view.setPspImage(pspId, pspImageResponse.getImage()[0]);
    }
}
