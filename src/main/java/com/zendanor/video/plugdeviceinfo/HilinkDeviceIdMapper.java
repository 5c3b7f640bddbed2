/*
 * Runs when the corrected-device-id reply arrives and repairs the known device list in place
 * before asking for the gallery id. The main device's corrected id is written into a one-element
 * array shared with whoever built this mapper, and into the application. Each device id is swapped
 * for its corrected id and the main device is flagged. Duplicate entries for the main device are
 * reduced to one, and the list is handed to the application. The gallery id request then runs on
 * the main thread through a DeviceGalleryIdMapper that reads this object's fields for the next
 * request.
 */
package com.zendanor.video.plugdeviceinfo;

import static com.zendanor.video.plugdeviceinfo.PromotionPresenter.TAG;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.specialvideo.cache.DciCache;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class HilinkDeviceIdMapper implements Func1<GetHilinkCorrectDeviceIdResult, Observable<PlugGetDeviceInfoListResult>> {
    /**
     * One-element array used as an out value; only index 0 is written, by call.
     */
    final String[] mainDeviceId;
    final String mainDeviceKey;
    final PromotionPresenter presenter;
    /**
     * Raw list of PlugDevInfo, changed in place and also passed on to the list request.
     */
    final List devices;
    /**
     * Receives original id to corrected id pairs, keyed by the id before replacement.
     */
    final DciCache idMap;
    /**
     * This field and the four after it are not used here; DeviceGalleryIdMapper passes them
     * unchanged to getPlugDeviceListInfo.
     */
    final int startIndex;
    final int endIndex;
    final String sortOrder;
    final String token;
    final String region;

    HilinkDeviceIdMapper(PromotionPresenter presenter, String[] mainDeviceId, String mainDeviceKey, List devices, DciCache idMap, int startIndex, int endIndex, String sortOrder, String token, String region) {
        this.presenter = presenter;
        this.mainDeviceId = mainDeviceId;
        this.mainDeviceKey = mainDeviceKey;
        this.devices = devices;
        this.idMap = idMap;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.sortOrder = sortOrder;
        this.token = token;
        this.region = region;
    }

    @Override
    public Observable<PlugGetDeviceInfoListResult> call(GetHilinkCorrectDeviceIdResult getHilinkCorrectDeviceIdResult) {
        // Only the response is null-checked; the result object itself is dereferenced first and
        // must be non-null.
        Logger.debug(TAG, "getHilinkCorrectDeviceId done:" + getHilinkCorrectDeviceIdResult.response);
        HashMap<String, String> response = getHilinkCorrectDeviceIdResult.response;
        if (response != null && !response.isEmpty()) {
            // The map must contain mainDeviceKey, since index 0 is dereferenced in both loops
            // below.
            this.mainDeviceId[0] = getHilinkCorrectDeviceIdResult.response.get(this.mainDeviceKey);
            VelravikApplication.getInstance().setMainDeviceId(this.mainDeviceId[0]);

            // replace every device id with its corrected id and mark the main device
            for (int i = 0; i < this.devices.size(); ++i) {
                // An id missing from the map comes back null: idMap drops it and the device keeps
                // its id.
                String correctId = getHilinkCorrectDeviceIdResult.response.get(((PlugDevInfo)this.devices.get(i)).getDevice_id());
                // The put runs before setDevice_id, so the key is still the original id.
                this.idMap.put(((PlugDevInfo)this.devices.get(i)).getDevice_id(), correctId);
                if (correctId != null) {
                    ((PlugDevInfo)this.devices.get(i)).setDevice_id(correctId);
                }
                // Compares after replacement, so a corrected id counts. For example, device "a"
                // maps to "b" and the main key maps to "b": the device is flagged.
                if (this.mainDeviceId[0].equals(((PlugDevInfo)this.devices.get(i)).getDevice_id())) {
                    ((PlugDevInfo)this.devices.get(i)).setMain_device(1);
                }
            }

            List mainDevices = new ArrayList();

            for (int i = 0; i < this.devices.size(); ++i) {
                if (this.mainDeviceId[0].equals(((PlugDevInfo)this.devices.get(i)).getDevice_id())) {
                    mainDevices.add(this.devices.get(i));
                }
            }

            // keep only one entry for the main device
            if (mainDevices.size() > 1) {
                // Removes the collected entries and re-appends the first, so the main device ends
                // up last. For example, [M1, X, M2] becomes [X, M1]; a single main entry leaves
                // the order as it was.
                this.devices.removeAll(mainDevices);
                this.devices.add(mainDevices.get(0));
            }

            VelravikApplication.getInstance().setPlugDevices(this.devices);
            Logger.info(TAG, "begin getDeviceGalleryId");
            Logger.debug(TAG, "HTTP.getDeviceGalleryId  LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.appLoadStartTime));
            // observeOn makes DeviceGalleryIdMapper, and the application writes inside it, run on
            // the main thread.
            return PlatformDeviceService.getInstance().getDeviceGalleryId(5624, VelravikApplication.getInstance().deviceId).observeOn(AndroidSchedulers.mainThread()).flatMap(new DeviceGalleryIdMapper(this));
        } else {
            Logger.info(TAG, "getHilinkCorrectDeviceId response is null");
            return Observable.error(new NullPointerException("getHilinkCorrectDeviceId response is null"));
        }
    }
}
