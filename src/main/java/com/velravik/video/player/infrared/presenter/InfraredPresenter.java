/*
 * Carries out IR hub and controller operations for an InfraredView and answers only through that
 * view. Each method starts an asynchronous call to the cloud device service, the blob custom-data
 * service, the camera command SDK or the smart-home SDK. It passes a small package-private handler
 * object that holds this presenter and reads its view field. Smart-home calls return silently,
 * with no view callback, when smart-home is disabled. Controller deletion chains the SDK removal
 * and then the cloud removal; the SDK add is reached through the static addIRController bridge,
 * and a failed SDK add deletes the cloud sub-device again.
 */
package com.velravik.video.player.infrared.presenter;

import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.PropertyType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.IotBlobDeviceService;
import com.velravik.video.player.infrared.view.InfraredView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class InfraredPresenter implements InfraredDeviceOps {
    /**
     * The handler classes call the view through this field directly rather than through a getter.
     */
    InfraredView view;

    public InfraredPresenter(InfraredView view) {
        this.view = view;
    }

    @Override
    public void getCustomData(int deviceId, String channelId, PropertyType propertyType, final String customType) {
        // Results are observed on the main thread because GetCustomDataAction calls the view.
        // channelId doubles as the key that is returned with the data.
        IotBlobDeviceService.getService().getDeviceCustomData(deviceId, channelId, propertyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetCustomDataAction(this, channelId, customType), new GetCustomDataErrorAction(this));


    }

    // Accessors used by the callback classes of this package
    static List sortSubDevices(InfraredPresenter presenter, List list) {
        // Sorts the caller's list in place and returns that same instance, so callers may use
        // either the argument or the return value.
        presenter.sortDevices(list);
        return list;
    }

    static void addIRController(InfraredPresenter presenter, String deviceMac, String subDeviceId,
                            String type, String brand, String controllerName) {
        // Static bridge to the private addIRController2, which lets the package's handlers start
        // SDK controller registration.
        presenter.addIRController2(deviceMac, subDeviceId, type, brand, controllerName);
    }

    @Override
    public void syncIRControllers(final String hubMac) {
        // When smart-home is disabled this call does nothing: there is no SDK call and no view
        // callback, so the view must not wait for one.
        if (VelravikApplication.isSmarthomeDisabled()) {
            return;
        }
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getContext()).syncIRController(hubMac, new SyncIRControllerCallback(this));
    }



    @Override
    public void listSubDevices(final int hubDevId, final String hubDevMac) {
        Velravik.get().getIotDeviceService().listInfraredSubDevices(hubDevId, hubDevMac)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSubDevicesAction(this, hubDevMac), new ListSubDevicesErrorAction(this));

    }


    @Override
    public void modifyIRController(final int hubDevId,
                                   final String hubDevMac,
                                   final String controllerId,
                                   final String name) {
        if (VelravikApplication.isSmarthomeDisabled()) {
            return;
        }
        // The room falls back to a fixed default name when the application has none (null or
        // empty), so the SDK receives a non-empty room.
        String typeRoom = TextUtils.isEmpty(VelravikApplication.getInstance().getRoomName())? "客厅" : VelravikApplication.getInstance().getRoomName();
        // The callback keeps the hub id, MAC, controller id and new name. Its
        // EditInfraredDeviceAction ends the flow with onEditSuccess.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getContext()).modifyIRControllerInfo(
                controllerId, name, typeRoom, new ModifyIRControllerCallback(this, hubDevId, hubDevMac, controllerId, name));
    }


    @Override
    public void addSubDevice(int hubDevId, String powerMode, final String hubDevMac
            , final ProductType type, final String name) {

        // AddSubDeviceAction receives the type, MAC, name, power mode and hub id from this call.
        Velravik.get().getIotDeviceService().addInfraredSubDevice(hubDevId, powerMode, hubDevMac, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddSubDeviceAction(this, type, hubDevMac, name, powerMode, hubDevId), new AddSubDeviceErrorAction(this));
    }

    @Override
    public void setCustomData(final int deviceId, final String channelId,
                              final PropertyType propertyType, final String customData) {
        IotBlobDeviceService.getService().setDeviceCustomData(deviceId, channelId, propertyType, customData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetCustomDataAction(this), new SetCustomDataErrorAction(this));
    }



    @Override
    public void deleteIRController(final int hubId, final String hubMac,
                                   final String controllerId, final boolean fromDeviceDeleteMenu) {
        if (VelravikApplication.isSmarthomeDisabled()) {
            return;
        }
        // The flag is stored in DelIRControllerCallback and reaches the view only after both the
        // SDK deletion and the cloud deletion succeed.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getContext()).delIRController(
                controllerId, new DelIRControllerCallback(this, hubId, hubMac, controllerId, fromDeviceDeleteMenu));
    }

    /**
     * Deletes the device from the cloud hub only, with no SDK step, and reports
     * onDeleteFinished(false). AddIRControllerCallback also runs it as the rollback after a failed
     * SDK add.
     */
    public void deleteSubDevice(int hubDevId, final String hubDevMac, final String subDevMac) {
        Velravik.get().getIotDeviceService().deleteInfraredDevice(hubDevId
                , hubDevMac, subDevMac)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteInfraredDeviceAction(this), new DeleteInfraredDeviceErrorAction(this));
    }

    private void addIRController2(String deviceMac, final String subDeviceId
            , final String type, String brand, final String controllerName) {
        //调用SDK接口添加
        if (VelravikApplication.isSmarthomeDisabled()) {
            return;
        }
        // Uses the same default-room rule as modifyIRController, and sends the application's
        // device name to the SDK.
        String typeRoom = TextUtils.isEmpty(VelravikApplication.getInstance().getRoomName())? "客厅" : VelravikApplication.getInstance().getRoomName();
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getContext()).addIRController(subDeviceId,
                type, brand, typeRoom, VelravikApplication.getInstance().getDeviceName(), new AddIRControllerCallback(this, subDeviceId, controllerName));
    }

    @Override
    public void getDevDirection2(Device mCameraDevice) {
        // Queries channel 1. The command runs on the IO scheduler and its result is moved to the
        // main thread for GetDirectionAction.
        GetDevDirectionRequest request = new GetDevDirectionRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command()
                .getDevDirection(mCameraDevice.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetDirectionAction(this), new GetDirectionErrorAction(this));
    }


    @Override
    public void setDevDirection2(Device device, int mAngleX, int mAngleY) {
        SetDevDirectionRequest request = new SetDevDirectionRequest();
        request.setAngle_x(mAngleX);
        request.setAngle_y(mAngleY);
        request.setCh_no(1);
        // There is no observeOn here, so SetDirectionAction and SetDirectionErrorAction are not
        // moved to the main thread.
        Velravik.get().getDeviceSdk().command()
                .setDevDirection(device.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new SetDirectionAction(this), new SetDirectionErrorAction(this));
    }

    private List<Device> sortDevices(List<Device> devices) {
        // Collections.sort is stable and changes the list that was passed in.
        Collections.sort(devices, new DeviceComparator(this));
        return devices;
    }

}
