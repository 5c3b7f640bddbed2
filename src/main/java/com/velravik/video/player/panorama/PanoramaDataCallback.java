/*
 * Receives data pushed by the device after a panorama drawing request. Panoramic bytes are
 * forwarded to PanoramaPresenter together with the requestId captured at construction. Every
 * received message is logged, but only dana_data messages are added to the analytics drawing log
 * and checked.
 */
package com.velravik.video.player.panorama;

import app.AnalyticsLogCache;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.constant.MsgType;

class PanoramaDataCallback implements OnPanoramaDataCallback {
    final PanoramaPresenter presenter;
    /**
     * Identifies which drawing request these messages belong to, and is passed unchanged to
     * onPanoramaData.
     */
    final int requestId;

    PanoramaDataCallback(PanoramaPresenter presenter, int requestId) {
        this.presenter = presenter;
        this.requestId = requestId;
    }

    @Override
    public void onReceiver(String mCallId, MsgType msgType, byte[] data) {
        Logger.debug(PanoramaPresenter.TAG, "drawPanorama(): data " + data.length);
        // Only dana_data messages are handled; others are dropped silently. isPanoramaData
        // decides whether the bytes are panoramic before onPanoramaData receives them.
        if (msgType == MsgType.dana_data) {
            Logger.debug(PanoramaPresenter.TAG, "drawPanorama(): data type = MsgType.dana_data");
            AnalyticsLogCache.getInstance().addDrawingLog("drawPanorama drawPanorama():  registerPanorama onReceiver  接收到数据  data：" + data.length);
            if (PanoramaPresenter.isPanoramaData(presenter, data)) {
                PanoramaPresenter.onPanoramaData(presenter, mCallId, data, requestId);
            } else {
                Logger.info(PanoramaPresenter.TAG, "not panoramic data, skip");
            }
        }

    }
}
