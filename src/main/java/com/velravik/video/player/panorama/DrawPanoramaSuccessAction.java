/*
 * Success handler for the drawPanorama command. It only logs the response code and appends success
 * entries to the analytics drawing log. It neither touches the view nor cancels any timer; the
 * image data is handled separately by PanoramaDataCallback.
 */
package com.velravik.video.player.panorama;

import app.AnalyticsLogCache;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class DrawPanoramaSuccessAction implements Action1<BaseCmdResponse> {
    final PanoramaPresenter presenter;
    final AnalyticsLogCache reporter;


    DrawPanoramaSuccessAction(PanoramaPresenter presenter, AnalyticsLogCache reporter) {
        this.presenter = presenter;
        this.reporter = reporter;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        Logger.debug(PanoramaPresenter.TAG, "drawPanorama(): drawPanorama success--> getCode = " + baseCmdResponse.getCode());
        reporter.addDrawingLog("drawPanorama registerPanorama  drawPanorama success，");
        reporter.addDrawingLog("drawPanorama 调用 设备 drawPanormic成功");
    }
}
