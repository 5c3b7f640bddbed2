/*
 * Second stage of controller deletion. Once the smart-home SDK confirms the removal, the same
 * controller is deleted from the cloud IR hub, and the view finally gets onDeleteFinished with the
 * flag captured here. If the SDK step fails, the cloud record is left untouched and only showError
 * is called.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.android.schedulers.AndroidSchedulers;

class DelIRControllerCallback implements ICallback {
    final InfraredPresenter presenter;
    final int hubId;
    final String hubMac;
    final String controllerId;
    /**
     * Passed through unchanged to onDeleteFinished, so the view can tell a deletion started from
     * the device delete menu apart from other deletions.
     */
    final boolean deleteFlag;

    DelIRControllerCallback(InfraredPresenter presenter, int hubId,
                            String hubMac, String controllerId, boolean deleteFlag) {
        this.presenter = presenter;
        this.hubId = hubId;
        this.hubMac = hubMac;
        this.controllerId = controllerId;
        this.deleteFlag = deleteFlag;
    }

    @Override
    public void onFailure(int resultCode, String message, String response) {
        LogUtil.e("SmarthomeManager2", "delIRController onFailure : i : " + resultCode + " s: " + message + " s1 : " + response);
        presenter.view.showError(message);
    }

    @Override
    public void onSuccess(int resultCode, String message, String response) {
        LogUtil.e("SmarthomeManager2", "delIRController :  s: " + message + " s1 : " + response);
        // The cloud deletion starts only after the SDK step succeeds. Results are moved to the
        // main thread because both handlers call the view.
        Velravik.get().getIotDeviceService().deleteInfraredDevice(hubId
                , hubMac, controllerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSubDeviceAction(this), new DeleteSubDeviceErrorAction(this));
    }
}
