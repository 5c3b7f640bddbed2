/*
 * Singleton implementation of Velravik that owns install state. install passes the builder's
 * context to ContextUtil and SdkManager, gets a cookie from SecurityHelper, and sets up debug
 * logging and configuration. It then applies server policy from DnsResolver, either at once from a
 * cached result or later through ServerPolicyCallback, subscribes a NetworkChangeListener and
 * acquires a Wi-Fi multicast lock. destroy closes the SDK, releases the lock and cancels the
 * subscription. The volatile installed flag guards against a repeated install and gates destroy
 * and some accessors.
 */
package com.velravik.sdk;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.velravik.sdk.config.ConfigException;
import com.velravik.sdk.config.ConfigManager;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.EucAppConf;
import com.velravik.sdk.device.util.AuthDevFailureInterceptor;
import com.velravik.sdk.device.util.SecurityHelper;
import com.velravik.sdk.dns.resolver.DnsResolver;
import com.velravik.sdk.exception.UnInstalledException;
import com.velravik.sdk.http.okhttp.intercept.http.AuthFailureInterceptor;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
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
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;

class VelravikImpl extends Velravik {

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class InstanceHolder {

        static final VelravikImpl INSTANCE = new VelravikImpl();
    }

    static VelravikImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * install copies the value held at that moment into SdkManager; a later set is not passed on
     * by this class.
     */
    private AuthDevFailureInterceptor mAuthDevFailureInterceptor;
    private AuthFailureInterceptor mAuthFailureInterceptor;
    /**
     * Created and acquired at the end of install and released in destroy; null before the first
     * install.
     */
    private WifiManager.MulticastLock multicastLock;
    private NetworkChangeListener networkChangeListener;

    private SdkBuilder sdkBuilder;
    /**
     * volatile, so checkInstalled on any thread sees the latest install or destroy. It is set true
     * only at the end of install, so gated accessors stay unavailable while install runs.
     */
    private volatile boolean installed = false;

    @Override
    public Velravik install(SdkBuilder builder) {
        LogUtil.d("VelravikImpl", "install sdk");
        if (builder == null) {
            throw new NullPointerException("builder is null ");
        }
        // A second install without a destroy in between throws instead of re-running setup.
        if (installed) {
            throw new RuntimeException("Velravik has been installed!");
        }
        this.sdkBuilder = builder;
        LogUtil.d("VelravikImpl", "set sdkbuilder");
        ContextUtil.get().setContext(builder.getContext());
        // The BSSID is set here, before openSdk may run below, and set again after the network
        // listener is subscribed.
        if (NetStateDetailUtil.getCurrentWifiInfo() != null && NetStateDetailUtil.getCurrentWifiInfo().getBssid() != null) {
            SdkManager.get().setWifiBSSID(NetStateDetailUtil.getCurrentWifiInfo().getBssid());
        }
        // Starts as an empty string, so SdkManager still gets a non-null cookie if both attempts
        // below fail.
        String cookie = "";
        // One retry: on any exception SecurityHelper is rebuilt and getCookie is called again, and
        // a second failure is only logged.
        try {
            cookie = SecurityHelper.getInstance(builder.getContext()).getCookie();
        } catch (Exception e) {
            LogUtil.s("VelravikImpl", "SecurityHelper obtain cookie exception, try rebuilding");
            try {
                SecurityHelper.getInstance(builder.getContext()).rebuild();
                cookie = SecurityHelper.getInstance(builder.getContext()).getCookie();
            } catch (Exception e2) {
                LogUtil.s("VelravikImpl", "SecurityHelper obtain cookie, retry failed exception = " + e2);
            }
        }
        SdkManager.get().setCookie(cookie);
        SdkManager.get().setContext(builder.getContext());
        SdkManager.get().setAuthDevFailureInterceptor(get().getAuthDevFailureInterceptor());
        // Debug is always passed as true; only report-log comes from the builder.
        debugSdk(builder.isReportLog(), true);
        // A ConfigException is printed and install continues without rethrowing.
        try {
            ConfigManager.getInstance().init(builder.getContext());
        } catch (ConfigException e) {
            e.printStackTrace();
        }
        // DNS is refreshed before the cached result is read. If the result is still null, the
        // setup moves to ServerPolicyCallback, so install can return before openSdk has run.
        DnsResolver.getInstance().refresh();
        // Runs before either branch calls initAppConfDetail.
        SdkManager.get().initAppConfCallbacks();
        if (DnsResolver.getInstance().getDnsResult() == null) {
            //使用异步方式异步获取DNS
            DnsResolver.getInstance().getDnsResultAsync(new ServerPolicyCallback(this, builder));
        } else {
            // Same sequence as ServerPolicyCallback.onResult (server IPs, app conf from the
            // video-cms entry, then openSdk); keep the two branches in step.
            String appPolicy = DnsResolver.getInstance()
                    .getDnsResult()
                    .get("app-conn-policy.ictun.com");
            String videoPolicy = DnsResolver.getInstance()
                    .getDnsResult()
                    .get("video-policy.ictun.com");
            // 设置设备服务器ip地址
            SdkManager.get().setServerIP(appPolicy, videoPolicy);

            //解析联网策略
            String videoCmsPolicy = DnsResolver.getInstance()
                    .getDnsResult()
                    .get("video-cms.ictun.com");
            EucAppConf eucAppConf = ConfigManager.getInstance().parseEucAppConf(videoCmsPolicy);
            LogUtil.d("VelravikImpl", "parsed, euc app conf=" + eucAppConf);
            SdkManager.get().initAppConfDetail(eucAppConf);

            SdkManager.get()
                    .openSdk(builder.getContext());
        }
        // A new listener for each install; the reference is kept so destroy cancels this exact
        // observer.
        networkChangeListener = new NetworkChangeListener(this);
        NetChangeManager.getSingleInstance()
                .subscribeObserver(networkChangeListener);

        if (NetStateDetailUtil.getCurrentWifiInfo() != null && NetStateDetailUtil.getCurrentWifiInfo().getBssid() != null) {
            SdkManager.get().setWifiBSSID(NetStateDetailUtil.getCurrentWifiInfo().getBssid());
        }
        // The Wi-Fi service comes from the application context; the lock is acquired once per
        // install and released only in destroy.
        WifiManager wifiManager = (WifiManager) builder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        multicastLock = wifiManager.createMulticastLock("com.velravik.video.sdk.MULTICAST_LOCK");
        multicastLock.acquire();

        // Set last, so a failure anywhere above leaves the SDK marked not installed.
        installed = true;
        return this;
    }

    /**
     * Guard used by destroy and by the accessors that need SdkManager to be set up.
     */
    private void checkInstalled() {
        if (!installed) {
            throw new UnInstalledException();
        }
    }


    @Override
    public void destroy() {
        // After destroy, installed is false again, so install can run anew; sdkBuilder is kept and
        // still returned by getBuilder.
        checkInstalled();
        SdkManager.get()
                .closeSdk();
        // Releases the lock acquired by the matching install, and stops its network observer.
        multicastLock.release();
        NetChangeManager.getSingleInstance().cancelObserver(networkChangeListener);
        installed = false;
    }

    @Override
    public SdkBuilder getBuilder() {
        // Not gated, unlike getDeviceSdk.
        return sdkBuilder;
    }

    @Override
    public SdkManager getDeviceSdk() {
        checkInstalled();
        return SdkManager.get();
    }

    @Override
    public void adbLog() {

    }

    /**
     * Returns the service singleton directly, without checking installed, as most service getters
     * here do.
     */
    @Override
    public AppService getAppService() {
        return AppService.getService();
    }

    @Override
    public SuspendService getSuspendService() {
        return SuspendService.getInstance();
    }

    @Override
    public IotBlobDeviceService getIotBlobDeviceService() {
        return IotBlobDeviceService.getService();
    }

    @Override
    public AirlinkService getAirlinkService() {
        return AirlinkService.getService();
    }

    /**
     * Gated: throws UnInstalledException before install.
     */
    @Override
    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        checkInstalled();
        return PlatformDeviceInfoService.getInstance();
    }

    @Override
    public PushStatusService getPushStatusService() {
        return PushStatusService.getInstance();
    }


    @Override
    public AuthDevFailureInterceptor getAuthDevFailureInterceptor() {
        return mAuthDevFailureInterceptor;
    }

    @Override
    public AuthFailureInterceptor getAuthFailureInterceptor() {
        return mAuthFailureInterceptor;
    }

    @Override
    public CloudService getCloudService() {
        return CloudService.getService();
    }

    @Override
    public DeviceInfoService getDeviceInfoService() {
        return DeviceInfoService.getDeviceInfoService();
    }

    @Override
    public FaceService getFaceService() {
        return FaceService.getService();
    }

    @Override
    public IotDeviceService getIotDeviceService() {
        return IotDeviceService.getService();
    }

    @Override
    public LocationService getLocaitonService() {
        return LocationService.getService();
    }

    /**
     * Gated, like getPlatformDeviceInfoService and getFamilyService.
     */
    @Override
    public PlatformDeviceService getPlatformDeviceService() {
        checkInstalled();
        return PlatformDeviceService.getInstance();
    }

    @Override
    public AccountService getAccountServiceV5() {
        return AccountService.getService();
    }

    @Override
    public MessageService getMessageService() {
        return MessageService.getService();
    }

    @Override
    public RomUpdateService getRomUpdateService() {
        return RomUpdateService.getService();
    }

    /**
     * Hands both flags to SdkManager. A DebugLogListener is registered only when isReportLog is
     * true, and each such install registers a new one.
     */
    private void debugSdk(boolean isReportLog, boolean debug) {
        SdkManager.debug(isReportLog, debug);
        if (isReportLog) {
            SdkManager.registerDebugCallback(new DebugLogListener(this));
        }
    }

    @Override
    public void setAuthDevFailureInterceptor(AuthDevFailureInterceptor authFailureInterceptor) {
        mAuthDevFailureInterceptor = authFailureInterceptor;
    }

    @Override
    public void setAuthFailureInterceptor(AuthFailureInterceptor mAuthFailurelnterceptor) {
        mAuthFailureInterceptor = mAuthFailurelnterceptor;
    }

    @Override
    public FamilyService getFamilyService() {
        checkInstalled();
        return FamilyService.getInstance();
    }

    @Override
    public RomUpgradeCheckService getRomUpgradeCheckService() {
        return RomUpgradeCheckService.getInstance();
    }

    @Override
    public IpcRomUpgradeService getIpcRomUpgradeService() {
        return IpcRomUpgradeService.getInstance();
    }

    @Override
    public IoTRomUpgradeService getIotRomUpgradeService() {
        return IoTRomUpgradeService.getInstance();
    }
}
