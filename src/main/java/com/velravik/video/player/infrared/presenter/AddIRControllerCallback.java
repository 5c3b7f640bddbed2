/*
 * Handles the smart-home SDK's reply to registering an IR controller. On success the view learns
 * that the controller was added under the sub-device id and chosen name. On failure the sub-device
 * is rolled back by deleting it from the cloud hub.
 */
package com.velravik.video.player.infrared.presenter;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class AddIRControllerCallback implements ICallback {
    final InfraredPresenter presenter;
    final String subDeviceId;
    final String controllerName;

    AddIRControllerCallback(InfraredPresenter presenter, String subDeviceId, String controllerName) {
        this.presenter = presenter;
        this.subDeviceId = subDeviceId;
        this.controllerName = controllerName;
    }

    @Override
    public void onFailure(int resultCode, String message, String response) {
        LogUtil.e("SmarthomeManager2", "addIRController onFailure : i : " + resultCode + " s: " + message + " s1 : " + response);

        // The rollback passes the application's deviceId as the hub MAC and the sub-device id as
        // the sub-device MAC. Its result reaches the view as onDeleteFinished(false) through
        // DeleteInfraredDeviceAction.
        presenter.deleteSubDevice(1001, VelravikApplication.getInstance().deviceId, subDeviceId);
    }

    @Override
    public void onSuccess(int resultCode, String message, String response) {
        LogUtil.e("SmarthomeManager2", "addIRController :  s: " + message + " s1 : " + response);
        presenter.view.onAddControllerSuccess(subDeviceId, controllerName);
    }
}
