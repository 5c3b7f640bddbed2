/*
 * Handles the preset list returned by the device by keeping only the slots whose is_set is true.
 * It then starts the visit-point fetch for that filtered list and hands the same list to the view.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;

class ObtainPspPointAction implements rx.functions.Action1<GetPSPResponse> {
    final PspPresenter presenter;
    final Device device;

    ObtainPspPointAction(final PspPresenter presenter, final Device device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void call(GetPSPResponse pspResponse) {
        Logger.info("PspPresenter", "obtainPsPPoint, command success");
        // Nothing is passed on when the view or the preset array is null.
        if (presenter.view != null && pspResponse.getPsp() != null) {
            ArrayList<Psp_PspInfo> list = new ArrayList<>();
            Logger.error("PspPresenter", "obtainPsPPoint, ret=" + pspResponse.getPsp().length);
            for (int i = 0; i < pspResponse.getPsp().length; i++) {
                // Unset slots are dropped, so an array of 8 slots with 3 set yields a list of 3.
                if (pspResponse.getPsp()[i].is_set()) {
                    list.add(pspResponse.getPsp()[i]);
                } else {
                    Logger.info("PspPresenter", "obtainPsPPoint, not set i=" + i);
                }
            }
            Logger.info("PspPresenter", "obtainPsPPoint"  + ", size=" +  list.size());
            // The fetch gets the same filtered list that GetVisitPointsAction later matches server
            // points against. Because the fetch is started before setPspList, its result is
            // delivered separately.
            presenter.getVisitPoints( device.getDeviceId(), list);
            presenter.view.setPspList(list);
        } else {
            Logger.error("PspPresenter", "obtainPsPPoint, view=null or response=null");
        }
    }
}
