/*
 * Rebuilds the presenter's shared visitPoints list from the server result, keeping only points
 * whose id matches a preset in pspList, and then pushes that list to the view. The list is filled
 * in the order of pspList.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceVisitPointResult;

import java.util.List;

class GetVisitPointsAction implements  rx.functions.Action1<GetDeviceVisitPointResult> {
    final PspPresenter presenter;
    final List<Psp_PspInfo> pspList;

    GetVisitPointsAction(final PspPresenter presenter, final List<Psp_PspInfo> pspList){
        this.presenter = presenter;
        this.pspList = pspList;
    }

    @Override
    public void call(GetDeviceVisitPointResult getDeviceVisitPointResult) {
        Logger.info("PspPresenter", "getPspFormServer, success");
        // The list is cleared first so that repeated fetches replace its contents instead of
        // adding to them.
        presenter.visitPoints.clear();
        for (Psp_PspInfo psp_pspInfo : pspList) {
            for (VisitPoint point : getDeviceVisitPointResult.getVisitPoints()) {
                // The string point_id is compared with the numeric preset id turned into text, so
                // preset 7 matches point "7". A duplicated id in the server result is added once
                // for each copy.
                if ((point.getPoint_id()).equals(psp_pspInfo.getPsp_id()+"")) {
                    presenter.visitPoints.add(point);
                }
            }
        }
        presenter.view.setVisitPoints(presenter.visitPoints);
    }
}
