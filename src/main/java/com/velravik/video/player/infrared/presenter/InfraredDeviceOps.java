/*
 * Groups the remote-control operations of an infrared hub with two camera-direction calls. A hub
 * is named by an int id with its MAC passed alongside, and a controller by a string id. No method
 * returns a result.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.PropertyType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * What the infrared hub screen asks of its presenter; each answer comes back through InfraredView.
 */
public interface InfraredDeviceOps {

    /**
     * customType names the kind of data wanted; InfraredActivity passes the property type's own
     * name.
     */
    void getCustomData(int deviceId, String channelId, PropertyType propertyType, String customType);

    void syncIRControllers(String hubMac);

    void listSubDevices(int hubDevId, String hubDevMac);

    void modifyIRController(int hubDevId, String hubDevMac, String controllerId, String name);

    /**
     * InfraredActivity passes the "mains" power mode and INFRARED_HUB as the type of the new sub
     * device.
     */
    void addSubDevice(int hubDevId, String powerMode, String hubDevMac, ProductType type, String name);

    void setCustomData(int deviceId, String channelId, PropertyType propertyType, String customData);

    /**
     * fromDeviceDeleteMenu reaches InfraredView.onDeleteFinished, where InfraredActivity refreshes
     * in either case.
     */
    void deleteIRController(int hubId, String hubMac, String controllerId, boolean fromDeviceDeleteMenu);

    void getDevDirection2(Device device);

    void setDevDirection2(Device device, int angleX, int angleY);
}
