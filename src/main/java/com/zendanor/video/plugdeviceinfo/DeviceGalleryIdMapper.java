/*
 * Turns the gallery id reply into the request for the plug device list, as the step after the
 * corrected-device-id step. Only the first body entry is read: its device id, gallery id and
 * previous gallery ids go into a new LocalRecordFile. That file is stored in the upstream mapper's
 * cache and in the application. The list request is then built from parameters the upstream mapper
 * captured. A null result or a null response becomes an error Observable instead, so the chain
 * ends in its error path.
 */
package com.zendanor.video.plugdeviceinfo;

import static com.zendanor.video.plugdeviceinfo.PromotionPresenter.TAG;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.zendanor.video.localfile.LocalRecordFile;

import rx.functions.Func1;
import rx.Observable;

class DeviceGalleryIdMapper implements Func1<GetDeviceGalleryIdResult, Observable<PlugGetDeviceInfoListResult>> {
    /**
     * Upstream mapper that supplies the cache, the presenter's service and every list request
     * parameter.
     */
    final HilinkDeviceIdMapper hilinkDeviceIdMapper;

    DeviceGalleryIdMapper(HilinkDeviceIdMapper hilinkDeviceIdMapper) {
        this.hilinkDeviceIdMapper = hilinkDeviceIdMapper;
    }

    @Override
    public Observable<PlugGetDeviceInfoListResult> call(GetDeviceGalleryIdResult getDeviceGalleryIdResult) {
        Logger.debug(TAG, "getDeviceGalleryId done");
        // Both null checks turn into Observable.error rather than a thrown exception, so
        // subscribers see onError.
        if (getDeviceGalleryIdResult != null) {
            Logger.info(TAG, "getDeviceGalleryId getDeviceGalleryIdResult == " + getDeviceGalleryIdResult.toString());
            LocalRecordFile localRecordFile = new LocalRecordFile();
            if (getDeviceGalleryIdResult.response != null) {
                // Precondition: body must hold at least one entry, since index 0 is read here and
                // twice below.
                localRecordFile.setDeviceId(getDeviceGalleryIdResult.response.body.get(0).device_id);
                localRecordFile.setGalleryId(getDeviceGalleryIdResult.response.body.get(0).gallery_id);
                localRecordFile.setPrevGalleryIds(getDeviceGalleryIdResult.response.body.get(0).prev_gallery_ids);
                // The LocalRecordFile goes to the application; the DciCache keeps a copy of its
                // record directory.
                hilinkDeviceIdMapper.idMap.setInfo(localRecordFile);
                VelravikApplication.getInstance().setLocalRecordFile(localRecordFile);
                Logger.info(TAG, "getDeviceGalleryId then getPlugDevice");
                Logger.debug(TAG, "HTTP.getPlugDeviceList  LoadTimeTag:       " +( System.currentTimeMillis() - VelravikApplication.appLoadStartTime)  );
                // Returned to flatMap, so the chain emits the device list result rather than the
                // gallery id result.
                return hilinkDeviceIdMapper.presenter.deviceInfoService.getPlugDeviceListInfo(hilinkDeviceIdMapper.startIndex, hilinkDeviceIdMapper.endIndex, hilinkDeviceIdMapper.sortOrder, hilinkDeviceIdMapper.token, hilinkDeviceIdMapper.region, hilinkDeviceIdMapper.devices);
            } else {
                Logger.error(TAG, "(getDeviceGalleryIdResult != null), but null == getDeviceGalleryIdResult.response");
                return Observable.error(new NullPointerException("getDeviceGalleryIdResult.response = null"));
            }
        } else {
            Logger.info(TAG, "getDeviceGalleryId getDeviceGalleryIdResult == null");
            return Observable.error(new NullPointerException("getDeviceGalleryIdResult == null"));
        }
    }

}
