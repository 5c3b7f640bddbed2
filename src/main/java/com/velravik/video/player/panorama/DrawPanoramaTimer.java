/*
 * Timeout guard for panorama drawing, built on Android's CountDownTimer. Each tick only logs the
 * time remaining. When the countdown expires, onFinish marks the drawing as failed on the view and
 * reports a timeout with code -5001.
 */
package com.velravik.video.player.panorama;

import android.os.CountDownTimer;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.player.panoramaview.IPanoramaView;

class DrawPanoramaTimer extends CountDownTimer {
    final PanoramaPresenter presenter;
    final AnalyticsLogCache reporter;
    final long startTime;

    DrawPanoramaTimer(PanoramaPresenter presenter, long millisInFuture, long countDownInterval, AnalyticsLogCache reporter, long startTime) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
        this.reporter = reporter;
        this.startTime = startTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks are informational only and arrive at the interval given to the constructor.
        Logger.debug(PanoramaPresenter.TAG, "startTimer():millisUntilFinished : " + millisUntilFinished);

    }

    @Override
    public void onFinish() {
        // The logged seconds value is a fixed literal and is not derived from millisInFuture.
        Logger.error(PanoramaPresenter.TAG, "countDownTimer timeout seconds:" + 240);
        IPanoramaView panoramaView = presenter.panoramaView;
        // With no view attached, the timeout is neither shown nor reported.
        // DrawPanoramaErrorAction does the opposite and reports only when the view is missing.
        if (panoramaView != null) {
            panoramaView.onDrawFailed("绘制失败");
            reporter.addDrawingLog("drawPanoramaSTART  startTimer TIME_OUT  绘制失败");
            reporter.reportDrawingLog(startTime, VelravikApplication.getInstance().deviceId, UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(),
                    2, "drawPanorama startTimer", -5001);
        }
    }
}
