package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceVisitPointResult;

import java.util.List;

/**
 * The platform's visit points, read again. Asked while none of the presenter's own lists was on
 * its way, and overtaken by none, they replace the presenter's (GetVisitPointsAction); otherwise
 * the platform may have answered before it had the latest list, and the presenter's, which is
 * newer, stays and is shown.
 */
class ReloadVisitPointsAction implements rx.functions.Action1<GetDeviceVisitPointResult> {
    final PspPresenter presenter;
    final List<Psp_PspInfo> pspList;
    /**
     * The lists sent when the reload was asked, or -1 while one was on its way.
     */
    final int visitPointSets;

    ReloadVisitPointsAction(PspPresenter presenter, List<Psp_PspInfo> pspList, int visitPointSets) {
        this.presenter = presenter;
        this.pspList = pspList;
        this.visitPointSets = visitPointSets;
    }

    @Override
    public void call(GetDeviceVisitPointResult getDeviceVisitPointResult) {
        if (visitPointSets == presenter.visitPointSets) {
            new GetVisitPointsAction(presenter, pspList).call(getDeviceVisitPointResult);
        } else {
            Logger.info("PspPresenter", "getPspFormServer, older than the points sent, kept");
            presenter.view.setVisitPoints(presenter.visitPoints);
        }
    }
}
