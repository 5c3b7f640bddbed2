/*
 * Success handler for the plug device info request. It hides the loading view and opens the
 * message activity when a stored preference flag equals 1. It then looks up the status of deviceId
 * and calls the view method for that status, passing the device, its owner account or a
 * third-party owner name. A result with that status is reported as a success with code 0. A null
 * result or missing status gets no view callback and is reported as a failure with code -7004.
 */
package com.zendanor.video.plugdeviceinfo;

import static com.zendanor.video.plugdeviceinfo.PromotionPresenter.TAG;

import android.text.TextUtils;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.preference.PreferenceHelper;

import rx.functions.Action1;

class PlugDeviceInfoSuccessAction implements Action1<PlugGetDeviceInfoResult> {
    final long startTime;
    /**
     * Key for every status and device lookup here. The reports instead send the application's
     * deviceId.
     */
    final String deviceId;
    final PromotionPresenter presenter;

    PlugDeviceInfoSuccessAction(PromotionPresenter presenter, String deviceId, long startTime) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.startTime = startTime;
    }

    @Override
    public void call(PlugGetDeviceInfoResult plugGetDeviceInfoResult) {
        Logger.info(TAG, "getPlugDeviceInfo success");
        AnalyticsLogCache logCache = AnalyticsLogCache.getInstance();
        logCache.addLoginLog("RemoteControlService  loading-dingwei getPlugDeviceInfo success ");


        presenter.view.hideLoading();

        // Default 0, so an unset flag opens nothing; the flag is only read here, not cleared.
        if (PreferenceHelper.getInstance(BaseApplication.context).getInt("need_to_messageActivity", 0) == 1) {
            presenter.view.openMessageActivity();
        }


        // A null result and a missing status for deviceId both take the else branch.
        if (plugGetDeviceInfoResult != null && plugGetDeviceInfoResult.getPlugDevStatus(this.deviceId) != null) {
            Logger.info(TAG, "getPlugDeviceInfo != null");
            logCache.addLoginLog("RemoteControlService  loading-dingwei getPlugDeviceInfo success   plugGetDeviceInfoResult.getPlugDevStatus()" + plugGetDeviceInfoResult.getPlugDevStatus(this.deviceId).getType());
            // Success is timed from presenter.loadStartTime, while the failure report below uses
            // this.startTime.
            logCache.reportLoginLog(presenter.loadStartTime, VelravikApplication.getInstance().deviceId, UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 1, "PlugGetDeviceInfo", 0);
            Logger.info(TAG, "plugDevStatus is " + plugGetDeviceInfoResult.getPlugDevStatus(this.deviceId));
            // Statuses are checked in order: ISMY, MAYBEMY, the two ISOTHER values, then the share
            // values.
            if (plugGetDeviceInfoResult.getPlugDevStatus(this.deviceId) == PlugDevStatus.ISMY) {
                Logger.info(TAG, "getPlugDeviceInfo == PlugDevStatus.ISMY");
                presenter.view.onGetPlugDeviceIsMine(plugGetDeviceInfoResult.getDevice(this.deviceId));
            } else if (plugGetDeviceInfoResult.getPlugDevStatus(this.deviceId) == PlugDevStatus.MAYBEMY) {
                // Only the owner account is passed, not the device.
                presenter.view.onGetPlugDeviceMaybeMine(plugGetDeviceInfoResult.getDevice(this.deviceId).getOwnerAccount());
                Logger.info(TAG, "getPlugDeviceInfo == PlugDevStatus.MAYBEMY");
            } else if (plugGetDeviceInfoResult.getPlugDevStatus(this.deviceId) == PlugDevStatus.ISOTHER || plugGetDeviceInfoResult.getPlugDevStatus(this.deviceId) == PlugDevStatus.ISOTHER_HAS_CLOUD) {
                Logger.info(TAG, "getPlugDeviceInfo == PlugDevStatus.isother");
                // An empty or null third-party owner name falls back to the owner account with
                // false. Otherwise the name is passed with true, so the flag tells which of the
                // two the first argument holds.
                if (TextUtils.isEmpty(plugGetDeviceInfoResult.getDeviceThirdOwnerName(this.deviceId))){
                    Logger.info(TAG, "getPlugDeviceInfo == PlugDevStatus.isother onGetPlugDeviceIsOthers false");
                    presenter.view.onGetPlugDeviceIsOthers(plugGetDeviceInfoResult.getDevice(deviceId).getOwnerAccount(), false);
                }
                else {
                    presenter.view.onGetPlugDeviceIsOthers(plugGetDeviceInfoResult.getDeviceThirdOwnerName(this.deviceId), true);
                }
            } else if ((plugGetDeviceInfoResult.getPlugDevStatus(this.deviceId) != PlugDevStatus.SHARE && plugGetDeviceInfoResult.getPlugDevStatus(this.deviceId) != PlugDevStatus.VELRAVIK_SHARE)) {
            } else {
                // Reached only for SHARE and VELRAVIK_SHARE; any other status falls into the empty
                // branch above and no callback runs.
                Logger.info(TAG, "getPlugDeviceInfo == PlugDevStatus.share");
                presenter.view.onGetPlugDeviceShared(plugGetDeviceInfoResult.getDevice(this.deviceId));
            }
        } else {
            Logger.info(TAG, "getPlugDeviceInfo == null");
            logCache.addLoginLog("RemoteControlService  loading-dingwei getPlugDeviceInfo success  plugGetDeviceInfoResult.getPlugDevStatus()==null !!! ");
            // Status 2 with -7004 keeps this case apart from thrown errors, which the error
            // handler reports as -7003 or a platform code.
            logCache.reportLoginLog(this.startTime, VelravikApplication.getInstance().deviceId, UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "PlugGetDeviceInfo", -7004);
        }

    }

}
