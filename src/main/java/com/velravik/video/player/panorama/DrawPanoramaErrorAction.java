/*
 * Error handler for the device drawPanorama command. It stops drawing on the presenter, appends
 * failure entries to the analytics drawing log and shows the calibrating toast for the code in the
 * existing comment. It then either tells the view that drawing failed or, when no view is
 * attached, sends the drawing report.
 */
package com.velravik.video.player.panorama;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.player.panoramaview.IPanoramaView;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastHelper;

import rx.functions.Action1;

class DrawPanoramaErrorAction implements Action1<Throwable> {
    final PanoramaPresenter presenter;
    final AnalyticsLogCache reporter;
    /**
     * Start time of the drawing attempt, sent in the report together with
     * System.currentTimeMillis().
     */
    final long startTime;


    DrawPanoramaErrorAction(PanoramaPresenter presenter, AnalyticsLogCache reporter, long startTime) {
        this.presenter = presenter;
        this.reporter = reporter;
        this.startTime = startTime;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error(PanoramaPresenter.TAG, "drawPanorama(): obtainPspImage onError  ", throwable);
        // Drawing is stopped first, before any UI update or report, whatever kind of error
        // arrived.
        presenter.stopDrawing();
        Logger.debug(PanoramaPresenter.TAG, "drawPanorama(): drawPanorama failure");
        reporter.addDrawingLog("drawPanorama registerPanorama  drawPanorama failure");
        reporter.addDrawingLog("drawPanorama 调用 设备 drawPanormic失败");
        // 20185: the pan-tilt is still calibrating
        if ((throwable instanceof BaseCmdResponse) && ((BaseCmdResponse) throwable).getCode() == 20185)
            ToastHelper.show(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
        // Read once into a local so that the null check and the call use the same reference.
        IPanoramaView panoramaView = presenter.panoramaView;
        if (panoramaView != null) {
            panoramaView.onDrawFailed("绘制失败");
        }else{
            // Without a view the failure cannot be shown, so it is recorded and reported with code
            // -5009 instead. The branch that has a view sends no report.
            reporter.addDrawingLog("drawPanorama 调用 设备 drawPanormic失败  iPanoramaView == null");
            reporter.reportDrawingLog(startTime, VelravikApplication.getInstance().deviceId, UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(),
                    2, "drawPanorama startTimer", -5009);
        }
    }
}
