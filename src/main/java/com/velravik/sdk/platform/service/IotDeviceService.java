/*
 * Wraps the platform's calls for IoT devices and a camera's preset views. Each method except
 * getGarageDoorFunc builds a V5Request with the action name and request id 1, adds its fields and
 * returns PlatformClient.call's Observable of the typed result. Infrared sub devices are addressed
 * by hub id and hub MAC; edits and deletes also name the sub device's MAC. Visit points, their
 * pictures and the panorama are keyed by a String device id. Only the listing adds a side step,
 * passing each answer to CacheSubDevicesAction. The methods share no state, so they can be called
 * in any order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDevicePanoramaResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceVisitPointResult;
import com.velravik.sdk.platform.result.iotdevice.EditInfraredDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubAddDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubDelDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceVisitPointResult;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePositionSnapResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * IoT devices: the infrared remote controls learnt by a hub, and the garage door; a camera's
 * preset points (visit points) with their pictures, and its panorama. Pictures go up as Base64.
 */
public class IotDeviceService {

    /**
     * Built once when the class loads; getService returns it to every caller.
     */
    private static final IotDeviceService INSTANCE = new IotDeviceService();

    public static IotDeviceService getService() {
        return INSTANCE;
    }

    /**
     * The hub's sub devices; they go into DeviceCache.
     */
    public Observable<SubDeviceListResponse> listInfraredSubDevices(int hubDevId, String hubDevMac) {
        // doOnNext runs the caching action on each response before a subscriber receives it, so
        // the cache is updated by the time the subscriber sees the list.
        return PlatformClient.call(new V5Request("ListInfraredSubDevices", 1)
                .put("hub_id", hubDevId)
                .put("hub_mac", hubDevMac), SubDeviceListResponse.class).doOnNext(new CacheSubDevicesAction());
    }

    public Observable<InfraredHubAddDeviceResult> addInfraredSubDevice(int hubDevId, String powerMode, String hubDevMac, ProductType type) {
        // The product type is sent as the enum constant's name; the power mode string goes through
        // unchanged.
        return PlatformClient.call(new V5Request("InfraredHubAddDevice", 1)
                .put("hub_id", hubDevId)
                .put("power_mode", powerMode)
                .put("hub_mac", hubDevMac)
                .put("product_type", type.name()), InfraredHubAddDeviceResult.class);
    }

    public Observable<InfraredHubDelDeviceResult> deleteInfraredDevice(int hubDevId, String hubDevMac, String subDevMac) {
        // The hub's id and MAC alone do not name what to remove; the sub device's MAC picks which
        // learnt device goes.
        return PlatformClient.call(new V5Request("InfraredHubDelDevice", 1)
                .put("hub_id", hubDevId)
                .put("hub_mac", hubDevMac)
                .put("sub_mac", subDevMac), InfraredHubDelDeviceResult.class);
    }

    public Observable<GetDeviceVisitPointResult> getDeviceVisitPoint(String deviceId) {
        // The device id is a String here, unlike the int hub ids of the infrared calls.
        return PlatformClient.call(new V5Request("GetDeviceVisitPoint", 1)
                .put("device_id", deviceId), GetDeviceVisitPointResult.class);
    }

    /**
     * The whole list, as it is at the call, replaces the one the platform keeps.
     */
    public Observable<SetDeviceVisitPointResult> setDeviceVisitPoint(String deviceId, List<VisitPoint> visitPoints) {
        // The list is copied into a new ArrayList when this line runs, so the caller's later edits
        // do not reach the request. A null list throws NullPointerException here, before anything
        // is sent.
        return PlatformClient.call(new V5Request("SetDeviceVisitPoint", 1)
                .put("device_id", deviceId)
                .put("visit_points", new ArrayList<>(visitPoints)), SetDeviceVisitPointResult.class);
    }

    public Observable<UploadDevicePositionSnapResult> uploadDevicePositionSnap(String deviceId, int pointId, String image) {
        // The point id ties the picture to one visit point of the device, as listed by
        // getDeviceVisitPoint.
        return PlatformClient.call(new V5Request("UploadDevicePositionSnap", 1)
                .put("device_id", deviceId)
                .put("point_id", pointId)
                .put("image", image), UploadDevicePositionSnapResult.class);
    }

    public Observable<GetDevicePanoramaResult> getDevicePanorama(String deviceId) {
        // Reads the panorama under the same String device id that uploadDevicePanorama writes.
        return PlatformClient.call(new V5Request("GetDevicePanorama", 1)
                .put("device_id", deviceId), GetDevicePanoramaResult.class);
    }

    public Observable<UploadDevicePanoramaResult> uploadDevicePanorama(String deviceId, String image) {
        // Unlike the visit point snapshot, this picture carries no point id: it belongs to the
        // device as a whole.
        return PlatformClient.call(new V5Request("UploadDevicePanorama", 1)
                .put("device_id", deviceId)
                .put("image", image), UploadDevicePanoramaResult.class);
    }

    public Observable<EditInfraredDeviceResult> editInfraredDevice(int hubDevId, String hubDevMac, String subDevMac, String name) {
        // The action is named InfraredHubEditDevice, and the new name travels under the field
        // like_name.
        return PlatformClient.call(new V5Request("InfraredHubEditDevice", 1)
                .put("hub_id", hubDevId)
                .put("hub_mac", hubDevMac)
                .put("sub_mac", subDevMac)
                .put("like_name", name), EditInfraredDeviceResult.class);
    }

    public GarageDoorFunc getGarageDoorFunc(Device device) {
        // Makes no platform call and keeps nothing: each call returns a new GarageDoorFunc bound
        // to the given device.
        return new GarageDoorFunc(device);
    }
}
