/*
 * Runs after the device accepts a set-preset command. It tells the view first, then picks the
 * follow-up work from the flags. A new point, meaning neither a delete nor a rename, has its image
 * uploaded. A delete removes the preset from the server and deletes its image. A rename renames it
 * through both rename calls. isChecked is only passed to the view.
 */
package com.garviza.video.plugin.c314.preset.presenter;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;

class SetPspPointAction implements rx.functions.Action1<BaseCmdResponse> {
    final PspPresenter presenter;
    final boolean isDelete;
    final boolean isChecked;
    final boolean isRename;
    final Device device;
    final String imagePath;
    final Psp_PspInfo pspInfo;

    SetPspPointAction(final PspPresenter presenter, final boolean isDelete, final boolean isChecked, final boolean isRename, final Device device, final Psp_PspInfo pspInfo, final String imagePath) {
        this.presenter = presenter;
        this.isDelete = isDelete;
        this.isChecked = isChecked;
        this.isRename = isRename;
        this.device = device;
        this.pspInfo = pspInfo;
        this.imagePath = imagePath;
    }

    @Override
    public void call(BaseCmdResponse pspResponse) {
        Logger.info("PspPresenter", "setPspPoint, command success");
        // presenter.view is used without a null check here, so it must still be attached when the
        // command completes.
        presenter.view.onPspPointSet(isDelete, isChecked, isRename);
        // Neither flag set means a newly saved point, which is the only case that uploads an
        // image.
        if (!isDelete && !isRename) {
            Logger.info("PspPresenter", "setPspPoint, new point, upload image");
            PspPresenter.uploadPspImage(presenter, device.getDeviceId(), pspInfo, imagePath);
        }
        if (isDelete) {
            PspPresenter.deletePsp(presenter, device.getDeviceId(), pspInfo);
            PspPresenter.deletePspImage(presenter, String.valueOf(pspInfo.getPsp_id()));
        }
        // 重命名
        if (isRename) {
            PspPresenter.renamePsp(presenter, device.getDeviceId(), pspInfo);
            // The preset id is passed as text, matching the string ids used for visit points.
            PspPresenter.renameHuaweiPsp(presenter, String.valueOf(pspInfo.getPsp_id()), pspInfo.getPsp_name());
        }

    }
}
