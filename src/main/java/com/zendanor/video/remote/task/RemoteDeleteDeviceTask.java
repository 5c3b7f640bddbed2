/*
 * Deletes a list of devices through a chain of asynchronous steps, each started by the success
 * callback of the step before: bind the smart-home service, get an HMS code, trade it for an
 * access token, look up corrected ids, fetch plug device info, then delete each owned device. Each
 * failure callback logs, reports and calls listener.onFailed, which ends the chain. The callback
 * classes share this task's fields, reading the listener and device list and writing
 * trdCloudToken.
 */
package com.zendanor.video.remote.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.specialvideo.cache.DciCache;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Remote delete devices.
 *
 */
public class RemoteDeleteDeviceTask implements Runnable {
    private static final String TAG = "RemoteDeleteDeviceTask";
    /**
     * The action classes report these codes too; PlugDeviceInfoErrorAction reports -1005 as well.
     */
    static final int CODE_DELETE_SUCCESS = 2000;
    static final int CODE_DELETE_FAILED = 2001;
    private static final int CODE_EMPTY_LIST = -1001;
    private static final int CODE_DEVICE_CHECK_FAILED = -1002;
    static final int CODE_HMS_CODE_FAILED = -1003;
    static final int CODE_ACCESS_TOKEN_FAILED = -1004;
    static final int CODE_HILINK_ID_FAILED = -1005;

    /**
     * Passed to SmarthomeManager2.getInstance for both the bind and the HMS code request.
     */
    @NonNull
    private String aidlToken;
    /**
     * requestProduceAccessToken and reportStatus read element 0, and HiLinkCorrectIdSuccessAction
     * rewrites the ids in place.
     */
    @NonNull
    List<PlugDevInfo> deviceInfoList;
    @NonNull
    RemoteDeleteListener listener;
    /**
     * Null until AccessTokenSuccessAction sets it; fetchPlugDeviceInfo runs later and sends it.
     */
    @Nullable
    String trdCloudToken = null;

    /**
     * Set by run and used by reportStatus as the start of the reported span; a report made before
     * run would use zero.
     */
    private long startTimeMillis = 0;
    private AnalyticsLogCache logCache = AnalyticsLogCache.getInstance();

    public RemoteDeleteDeviceTask(@NonNull String aidlToken, @NonNull List<PlugDevInfo> deviceInfoList,
                                  @NonNull RemoteDeleteListener listener) {
        Logger.e(TAG, "RemoteDeleteDeviceTask, aidlToken" + LogUtil.fuzzy(aidlToken) + ", list=" + deviceInfoList.size());
        this.aidlToken = aidlToken;
        this.deviceInfoList = deviceInfoList;
        this.listener = listener;
    }

    @Override
    public void run() {
        startTimeMillis = System.currentTimeMillis();
        logStatus("begin run, ts=" + startTimeMillis);
        Logger.e(TAG, "RemoteDeleteDeviceTask, begin run");
        // An empty list ends the task here, with no binding and no report, before any step can
        // read element 0.
        if (deviceInfoList.size() <= 0) {
            Logger.e(TAG, "run, deviceInfoList size <= 0, size=" + deviceInfoList.size());

            listener.onFailed(CODE_EMPTY_LIST, "deviceInfoList size <= 0");
            return;
        }
        bindSmarthomeService();
    }

    /**
     * Collects the current device ids and looks them up with request type 1035; results come back
     * on the main thread to the HiLinkCorrectId actions.
     */
    final void requestCorrectDeviceIds() {
        List<String> deviceIdList = new ArrayList<>();
        for (PlugDevInfo deviceInfo : deviceInfoList) {
            deviceIdList.add(deviceInfo.device_id);
            Logger.e(TAG, "getHiLinkCorrectId, deviceIdList=" + deviceIdList.size());
        }
        PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(1035, deviceIdList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HiLinkCorrectIdSuccessAction(this), new HiLinkCorrectIdErrorAction(this));
    }

    final void requestHmsCode() {
        // get code
        String pluginAppId = VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID();
        SmarthomeManager2.getInstance(this.aidlToken).getHmsCode(new HmsCodeCallback(this), pluginAppId);
    }

    /**
     * Sends the devices with their corrected ids and the stored cloud token; the result goes to
     * the plug device info actions on the main thread.
     */
    final void fetchPlugDeviceInfo() {
        PlatformDeviceService.getInstance().getPlugDeviceListInfo(1,2,
                this.trdCloudToken,
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(),
                null, this.deviceInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlugDeviceInfoSuccessAction(this), new PlugDeviceInfoErrorAction(this));
    }

    /**
     * Trades the HMS code for an access token, naming the first device before any id correction.
     * This chain uses subscribeOn, not observeOn, so the subscription starts on the main thread
     * and the callback thread is not set here.
     */
    final void requestProduceAccessToken(String hmsCode) {
        String sha256Fingerprint = VelravikApplication.getInstance().getSha256Fingerprint()  + "release";
        String appVer = VelravikApplication.getInstance().getAppVersion();
        String deviceId = deviceInfoList.get(0).device_id;
        AccountService.getService().produceAccessToken(1006,
                AccountType.HUAWEI,
                hmsCode,
                0,
                0,
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(),
                "",
                "",
                deviceId,
                sha256Fingerprint,
                appVer, ThirdMode.CODE.getType()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new AccessTokenSuccessAction(this), new AccessTokenErrorAction(this));
    }

    /**
     * Each device gets its own outcome: owned ones get a delete request whose result calls the
     * listener later, and the others fail at once. With three devices of which two are owned, the
     * listener hears one onFailed now and two results later.
     */
    final void deleteOwnedDevices() {
        // The device id cache is cleared before any delete is issued, even if no device turns out
        // to be owned.
        DciCache.getInstance().clear();
        // iterate over all devices, delete if is_owner == true
        for (PlugDevInfo plugDevInfo : deviceInfoList) {
            if (DeviceCache.getInstance().getDevice(plugDevInfo.getDevice_id()).isMy()) {
                DeviceInfoService.getDeviceInfoService().delDevice(plugDevInfo.getDevice_id())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeleteDeviceSuccessAction(this, plugDevInfo), new DeleteDeviceErrorAction(this, plugDevInfo));
            } else {
                String status = "checkOwnerAndPerformDelete, dev=" + LogUtil.fuzzy(plugDevInfo.device_id) + ", failed, not owner";
                Logger.e(TAG, status);
                logStatus(status);
                reportStatus(-1,"delDevice", -1);
                listener.onFailed(CODE_DELETE_FAILED, "checkOwnerAndPerformDelete, not owner device");
            }
        }
    }

    final void logStatus(@NonNull String status) {
        logCache.addDeleteLog(status);
    }

    /**
     * Sends one report per failure with the time since run began, the decrypted user id and the
     * first device's id, which by then may be the corrected one.
     */
    final void reportStatus(int initType, String errMsg, int errCode) {
        long nowTimeMillis = System.currentTimeMillis();
        String account = UserCache.getCache().getUser().getUserDecryptId();
        String devId = deviceInfoList.get(0).device_id;
        logCache.reportDeleteLog(startTimeMillis, devId, account, nowTimeMillis, initType, errMsg, errCode);
    }

    private Context getAppContext() {
        return VelravikApplication.getInstance().getApplicationContext();
    }

    private void bindSmarthomeService() {
        SmarthomeManager2.getInstance(aidlToken)
                .bindService(getAppContext(), "com.garviza.video.plugin", new BindServiceDeleteCallback(this));
    }

    /**
     * Implementations must accept more than one call per task, because the delete step reports
     * each device separately.
     */
    public interface RemoteDeleteListener {
        void onSucceeded(int code, String status);
        void onFailed(int code, String status);
    }
}
