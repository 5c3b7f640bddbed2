/*
 * Public entry point of the SDK. get() always yields the single VelravikImpl, install(SdkBuilder)
 * sets it up, and destroy() tears it down so install may run again. The other members hand out the
 * builder, service singletons and two auth-failure interceptors. In the implementation,
 * getDeviceSdk, getPlatformDeviceService, getPlatformDeviceInfoService and getFamilyService throw
 * UnInstalledException before install, while the other service getters do not check.
 */
package com.velravik.sdk;

import com.garviza.config.PluginConfigManager;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.util.AuthDevFailureInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.AuthFailureInterceptor;
import com.velravik.sdk.platform.service.AppService;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.FamilyService;
import com.velravik.sdk.platform.service.IotBlobDeviceService;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.velravik.sdk.platform.service.LocationService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.platform.service.RomUpdateService;
import com.velravik.sdk.platform.service.SuspendService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.velravik.sdk.romcheck.RomUpgradeCheckService;
import com.velravik.sdk.romupgrade.iot.IoTRomUpgradeService;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpgradeService;

/**
 * SDK 入口类，通过 get() 方法获取对象，并调用相关的方法
 */

public abstract class Velravik {

    /**
     * Protected so that instances come only from subclasses; callers obtain the instance through
     * get().
     */
    protected Velravik() {}

    /**
     * 安装 SDK
     *
     * @return Velravik instance
     */
    public abstract Velravik install(SdkBuilder sdkBuilder);

    /**
     * Throws UnInstalledException if install has not run; it closes the device SDK, releases the
     * multicast lock and unsubscribes the network listener.
     */
    public abstract void destroy();

    /**
     * Always returns the same process-wide VelravikImpl, whether or not install has run.
     */
    public static Velravik get() {
        return VelravikImpl.getInstance();
    }

    /**
     * Reads the builder stored by install, so it needs install to have run first: getBuilder
     * returns null until then.
     */
    public static PluginConfigManager getPluginConfigManager() {
        return VelravikImpl.getInstance().getBuilder().getPluginConfigManager();
    }



    /**
     * Returns the builder passed to the last install, or null if install was never called.
     */
    public abstract SdkBuilder getBuilder();

    public abstract AccountService getAccountServiceV5();

    public abstract RomUpdateService getRomUpdateService();


    public abstract CloudService getCloudService();


    public abstract DeviceInfoService getDeviceInfoService();

    public abstract FaceService getFaceService();

    public abstract IotDeviceService getIotDeviceService();


    public abstract LocationService getLocaitonService();

    public abstract PlatformDeviceService getPlatformDeviceService();


    /**
     * install copies the current value into SdkManager, so set this interceptor before calling
     * install.
     */
    public abstract AuthDevFailureInterceptor getAuthDevFailureInterceptor();

    public abstract void setAuthDevFailureInterceptor(AuthDevFailureInterceptor mAuthDevFailureInterceptor);

    /**
     * The implementation only stores and returns this interceptor and passes it to nothing else.
     */
    public abstract AuthFailureInterceptor getAuthFailureInterceptor();

    public abstract void setAuthFailureInterceptor(AuthFailureInterceptor mAuthFailureInterceptor);

    public abstract FamilyService getFamilyService();

    public abstract RomUpgradeCheckService getRomUpgradeCheckService();

    public abstract IpcRomUpgradeService getIpcRomUpgradeService();

    public abstract IoTRomUpgradeService getIotRomUpgradeService();

    public abstract MessageService getMessageService();


    /**
     * Throws UnInstalledException when called before install or after destroy.
     */
    public abstract SdkManager getDeviceSdk();

    /**
     * The implementation does nothing.
     */
    public abstract void adbLog();

    public abstract AppService getAppService();

    public abstract SuspendService getSuspendService();

    public abstract IotBlobDeviceService getIotBlobDeviceService();

    public abstract AirlinkService getAirlinkService();

    public abstract PlatformDeviceInfoService getPlatformDeviceInfoService();

    public abstract PushStatusService getPushStatusService();
}
