/*
 * Holds the SDK's process-wide state: the Application and AppConfig that other classes read
 * through the static getters, which throw EventException until init has stored them. Builder
 * collects debug mode, push URL and config, and start() calls init only when running in the app's
 * main process. init runs once, guarded by mHasInit, and cancelEventPush clears that flag so init
 * can run again.
 */
package com.velravik.libanalytics.http;

import android.app.Application;
import android.content.Context;

import com.garviza.foundation.log.Logger;
import com.velravik.libanalytics.http.exception.EventException;
import com.velravik.libanalytics.http.utils.DeviceUtils;

/**
 * SDK 统一入口
 */
public final class EventManager {

    private static final String TAG = "EventManager";
    private static AppConfig mAppConfig;
    private static Application mApp;

    public static Context getContext() {
        if (mApp != null) {
            return mApp;
        } else {
            throw new EventException("请先在application中实例化EventManager");
        }
    }

    public static AppConfig getAppConfig() {
        if (mAppConfig != null) {
            return mAppConfig;
        } else {
            throw new EventException("请先在application中实例化AppConfig");
        }
    }



    /**
     * Copied when the class loads, and set again by init.
     */
    public static boolean IS_DEBUG = Constant.DEVELOP_MODE; // 是否打印调试信息。

    public static class Builder {


        private AppConfig APP_CONFIG;
        /**
         * The default is read from Constant when the Builder is created, so a later change to
         * Constant does not affect an existing Builder.
         */
        private boolean DEVELOP_MODE = Constant.DEVELOP_MODE; //用户可设置
        private Application application;

        public Builder(Application application) {
            this.application = application;

        }

        public Builder setDebug(boolean isDebug) {
            this.DEVELOP_MODE = isDebug;
            return this;
        }

        /**
         * Writes the global URL immediately, even if start() later returns early without
         * initializing.
         */
        public Builder setPushUrl(String url) {
            Constant.COLLECT_URL = url;
            return this;
        }


        public void start() {
            Logger.debug(TAG," EventManager.Builder#start() ");
            if (application == null) {
                Logger.debug(TAG," EventManager.Builder#start() application:不能为空!");
                return;
            }
            String processName = DeviceUtils.getProcessName(application, android.os.Process.myPid());

            // The main process is the one whose name equals the package name; other processes of
            // the app skip init.
            if (!processName.equals(application.getPackageName())) {
                Logger.debug(TAG," EventManager.Builder#start() 初始化进程为:"+processName+" 不在主进程中!");
                return;
            }
            EventManager.init(application, DEVELOP_MODE,APP_CONFIG);
        }

        /**
         * If it is never called, init stores null and getAppConfig throws.
         */
        public Builder setAppConfig(AppConfig appConfig) {
            this.APP_CONFIG = appConfig;
            return this;
        }
    }


    protected static volatile boolean mHasInit = false;

    /**
     * @param application 应用
     * @param isDebug 是否开启调试模式
     */
    public static void init(Application application, boolean isDebug, AppConfig appConfig) {
        if (application == null) {
            Logger.error(TAG, " EventManager application==null!");
            return;
        }
        if (mHasInit) {
            Logger.error(TAG, " EventManager 已经初始化init(),请勿重复操作!!!!!!");
            return;
        }
        // Once set, later calls stop at the check above until cancelEventPush clears it.
        mHasInit = true;
        Constant.SDK_DISABLED = false;
        Constant.DEVELOP_MODE = isDebug;
        IS_DEBUG = isDebug;
        mApp = application;
        mAppConfig =appConfig;
        Logger.debug(TAG, " EventManager run  on thread-->" + Thread.currentThread().getName() + "sdk init  success!----");
    }


    /**
     * Only clears the flag. The stored Application and AppConfig stay in place, so the getters
     * keep returning them and the next init overwrites them.
     */
    public static void cancelEventPush() {
        mHasInit = false;
        Logger.debug(TAG, " ----Event sdk is cancelEventPush---");

    }

}
