/*
 * Handles a successful upload of the visit-point list by logging success only.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceVisitPointResult;

class SetVisitPointAction implements rx.functions.Action1<SetDeviceVisitPointResult> {
    final PspPresenter presenter;
    SetVisitPointAction(final PspPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call(SetDeviceVisitPointResult visitPointResult) {
        Logger.info("PspPresenter", "setPsptoServer, success");
    }
}
