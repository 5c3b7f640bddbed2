package com.zendanor.video.plugdeviceinfo;

import app.VelravikApplication;

import com.garviza.video.plugin.specialvideo.cache.DciCache;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.zendanor.video.view.PromotionView;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs the screen in to its device: the host's device ids are corrected, the gallery id and the
 * plug device list are read (HilinkDeviceIdMapper, DeviceGalleryIdMapper), then the view is routed
 * by how the device relates to the account (PlugDeviceInfoSuccessAction, PlugDeviceInfoErrorAction).
 */
public class PromotionPresenter {
    static final String TAG = "PromotionPresenter";

    final PromotionView view;
    final PromotionDBManager promotionDBManager;
    final PlatformDeviceService deviceInfoService = PlatformDeviceService.getInstance();
    long loadStartTime;

    public PromotionPresenter(PromotionView view, PromotionDBManager promotionDBManager) {
        this.view = view;
        this.promotionDBManager = promotionDBManager;
    }

    /**
     * Runs for the application's device and the host's device list, with the host account's cloud
     * token that the re-login stored.
     */
    public void getPlugDeviceInfo() {
        VelravikApplication application = VelravikApplication.getInstance();
        loadStartTime = System.currentTimeMillis();
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(application.deviceId);
        for (Object devInfo : application.plugDevInfoList) {
            deviceIds.add(((PlugDevInfo) devInfo).getDevice_id());
        }
        deviceInfoService.getHilinkCorrectDeviceId(1035, deviceIds)
                .flatMap(new HilinkDeviceIdMapper(this, new String[1], application.deviceId, application.plugDevInfoList,
                        DciCache.getInstance(), 1036, 2, application.getAccountId(),
                        application.getPluginConfigInfo().getHiLinkPluginAppID(), application.deviceInfoQueryParam))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlugDeviceInfoSuccessAction(this, application.deviceId, loadStartTime),
                        new PlugDeviceInfoErrorAction(this, loadStartTime));
    }
}
