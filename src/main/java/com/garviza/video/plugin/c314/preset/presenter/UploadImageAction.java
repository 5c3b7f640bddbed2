/*
 * Runs after a preset snapshot upload returns its image URL. It builds a visit point from the
 * preset, adds it to the presenter's shared visitPoints list and uploads the whole list again.
 * This is how a new preset's image reaches the server list.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePositionSnapResult;

class UploadImageAction implements rx.functions.Action1<UploadDevicePositionSnapResult> {
    final PspPresenter presenter;
    final String deviceId;
    final Psp_PspInfo pspInfo;

    UploadImageAction(final PspPresenter presenter, final Psp_PspInfo pspInfo, final String deviceId) {
        this.presenter = presenter;
        this.pspInfo = pspInfo;
        this.deviceId = deviceId;
    }

    @Override
    public void call(UploadDevicePositionSnapResult pspImageResponse) {
        Logger.info("PspPresenter", "uploadPapImage, success");
        String image_url = pspImageResponse.getImageUrl();
        VisitPoint item = new VisitPoint();
        item.setName(pspInfo.getPsp_name());
        // The id is stored both as an int and as a string. The string form is the one
        // GetVisitPointsAction and the adapter compare against.
        item.setPoint_int_id(pspInfo.getPsp_id());
        item.setPoint_id(pspInfo.getPsp_id() + "");
        item.setImage_url(image_url);
        presenter.visitPoints.add(item);
        // The full list is sent, not just the new item, so the server list contains whatever
        // presenter.visitPoints held at this point.
        PspPresenter.uploadVisitPoints(presenter, deviceId, presenter.visitPoints);
    }
}
