/*
 * Callback contract that the infrared presenter and its handlers use to report results and
 * failures to the UI.
 */
package com.velravik.video.player.infrared.view;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public interface InfraredView {

    void showSubDevices(List<Device> devices);

    void showCustomData(String bindController, String data, String dataType);

    void hideProgress();

    void onAddControllerSuccess(String subDeviceMac, String name);

    /**
     * True only when deleteIRController was called with that flag set; deleteSubDevice always
     * passes false.
     */
    void onDeleteFinished(boolean fromDeviceDeleteMenu);


    void onEditSuccess();

    void onSetCustomDataSuccess();

    void showDirection(int angleX, int angleY);

    void showError(String message);

    void showSyncedController(String controllerList);
}
