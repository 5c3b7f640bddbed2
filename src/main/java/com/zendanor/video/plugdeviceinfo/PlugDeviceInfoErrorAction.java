/*
 * Error handler for the plug device info chain. It hides the loading view, then picks a view
 * callback from the platform error code, resetting the plugin session in most cases. Last, it logs
 * the failure and reports it with status 2. The reported code is the platform code, or -7003 for
 * any other throwable, timed from startTime.
 */
package com.zendanor.video.plugdeviceinfo;

import static com.zendanor.video.plugdeviceinfo.PromotionPresenter.TAG;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.PlatformApiError;
import com.zendanor.video.session.PluginSession;

import rx.functions.Action1;

class PlugDeviceInfoErrorAction implements Action1<Throwable> {
    final long startTime;
    final PromotionPresenter presenter;

    PlugDeviceInfoErrorAction(PromotionPresenter presenter, long startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error(TAG, "getPlugDeviceInfo error ", throwable);
        Logger.info(TAG, "loading-dingwei getPlugDeviceInfo throwable " + throwable.getMessage());

        presenter.view.hideLoading();


        // Only PlatformApiError carries a code to switch on; every other throwable goes to
        // onGetPlugDeviceFailed.
        if (throwable instanceof PlatformApiError) {
            PlatformApiError error = (PlatformApiError) throwable;
            int platformErrorCode = error.getPlatformErrorCode();
            Logger.debug(TAG, "getPlugDeviceInfo PlatformApiError : " + platformErrorCode);
            switch (platformErrorCode) {
                // Codes in this group only log: the session is not reset and the view gets no
                // callback.
                case 80020:
                case 80021:
                case 1001:
                case 1005:
                case 1007:
                case 80009:
                case Integer.MAX_VALUE:
                    Logger.debug(TAG, "getPlugDeviceInfo : 过期和被迫下线已经在内部处理");
                    break;
                case 100014:  //第一个设备不在线
                    // The session is not reset for this code.
                    presenter.view.onFirstDeviceOffline();
                    Logger.debug(TAG, "getPlugDeviceInfo : onFirstDeviceOffline");
                    break;
                case 100043:
                    PluginSession.getInstance().reset();
                    Logger.debug(TAG, "getPlugDeviceInfo : onDeviceShareError");
                    presenter.view.onDeviceShareError();
                    break;
                // 2002 after login resets the session and shows the role error, then breaks.
                // Before login it falls through to default.
                case 2002:
                    if (VelravikApplication.getInstance().hasLoggedIn()) {//登陆过后返回2002才退登
                        PluginSession.getInstance().reset();
                        presenter.view.onRoleError();
                        Logger.debug(TAG, "getPlugDeviceInfo : onRoleError");
                        break;
                    }
                    // not logged in yet: handled below as a plain error
                default: {
                    // Both branches reset the session and show the same message; only the log line
                    // differs.
                    if ( platformErrorCode == 2002) {
                        PluginSession.getInstance().reset();
                        presenter.view.onErrorGetPlugDevice(VelravikApplication.getInstance().getString(R.string.error_plug_device_o));
                        Logger.debug(TAG, "getPlugDeviceInfo : onErrorGetPlugDevice 2002");
                    } else {
                        Logger.debug(TAG, "getPlugDeviceInfo : unexpected error code");
                        PluginSession.getInstance().reset();
                        presenter.view.onErrorGetPlugDevice(VelravikApplication.getInstance().getString(R.string.error_plug_device_o));
                    }
                }
            }
        } else {
            PluginSession.getInstance().reset();
            presenter.view.onGetPlugDeviceFailed();
        }

        AnalyticsLogCache analyticsLogCache = AnalyticsLogCache.getInstance();
        analyticsLogCache.addLoginLog("RemoteControlService    loading-dingwei getPlugDeviceInfo throwable " + throwable.getMessage());
        // For example, an IOException is reported as -7003, and a PlatformApiError with code
        // 100014 is reported as 100014.
        int errorCode = -7003;
        if (throwable instanceof PlatformApiError) {
            errorCode = ((PlatformApiError) throwable).getPlatformErrorCode();
        }
        // Status 2 marks failure; the success handler reports 1.
        analyticsLogCache.reportLoginLog(this.startTime, VelravikApplication.getInstance().deviceId, UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "PlugGetDeviceInfo", errorCode);
    }


}
