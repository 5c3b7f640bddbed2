package com.velravik.sdk.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.bean.EucAppConf;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.device.util.AuthDevFailureInterceptor;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkManager {
    public static final String MOBILE_DEAULT_BSSID = "00:00:00:00:00:00";
    private Context context;

    static {
        // The library is loaded in the static initializer. This binds the native methods before
        // any instance exists and before static native calls such as debug() run.
        try {
            System.loadLibrary("velravik_sdk_device");
        } catch (UnsatisfiedLinkError e) {
            // No library on this machine: DeviceManager's stand-in answers the native calls in Java.
        }
    }

    static class Credentials {
        String user;
        String password;

        public Credentials(String user, String password) {
            this.user = user;
            this.password = password;
        }
    }

    public enum ConnectMode {
        /**
         * The constant ONLINE.
         */
        ONLINE(0), /**
         * The Local.
         */
        LOCAL(1);
        private final int val;

        ConnectMode(int val) {
            this.val = val;
        }
    }
    private Credentials credentials;

    private static final String CACHE_DIR_NAME = "SDK_CACHE";

    public static void debug(boolean velravik_euc_log, boolean upload_log) {
        DeviceManager.nativeDebug(velravik_euc_log);
        Logger.debug(SdkManager.class.getSimpleName(), "velravik_euc_log = " + velravik_euc_log);
    }

    /**
     * 获取 sdcard 中的缓存目录地址，如果未挂载，则使用应用程序的数据目录
     *
     * @param context 上下文
     * @return cache dir
     */
    private static File getSdkCacheDir(Context context) {
        if (context == null) {
            return null;
        }

        String cacheRootDir;
        String dirState = Environment.getExternalStorageState();
        if (dirState.equals(Environment.MEDIA_MOUNTED) || (!Environment.isExternalStorageRemovable())) {
            cacheRootDir = Environment.getExternalStorageDirectory().getAbsoluteFile()
                    + File.separator + context.getPackageName() + File.separator + CACHE_DIR_NAME;
        } else {
            cacheRootDir = context.getFilesDir().getAbsolutePath()
                    + File.separator + context.getPackageName() + File.separator + CACHE_DIR_NAME;
        }

        File cacheDir = new File(cacheRootDir);

        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * The type Instance holder.
     */
    private static class InstanceHolder {
        /**
         * The Instance.
         */
        static SdkManager instance = new SdkManager();
    }

    /**
     * Gets .
     *
     * @return the instance
     */
    public static SdkManager get() {
        // The holder class is initialised on the first call to get(), and class initialisation
        // creates exactly one instance across threads.
        return InstanceHolder.instance;
    }

    /**
     * Register debug callback.
     *
     * @param l the l
     */
    public static void registerDebugCallback(OnDebugListener l) {
        DeviceManager.nativeRegisterDebugListener(l);
    }

    /**
     * Only openSdk (true when native_init returned 0) and closeSdk (false after a successful
     * deinit) write this flag.
     */
    private AtomicBoolean sdkOpened = new AtomicBoolean(false);

    /**
     * The Device manager.
     */
    private final DeviceManager deviceManager = new DeviceManager();

    /**
     * The Callback dispatcher.
     */
    private final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(deviceManager);

    /**
     * The Command.
     */
    private Command command = new CommandImpl(deviceManager);



    public void initAppConfCallbacks() {
        new AppConfManager(deviceManager);
    }

    public int initAppConfDetail(EucAppConf profile) {
        return 0;
    }

    public int setAppAccessToken(String appAccessToken) {
        return -1;
    }

    public int unInitAppConfDetail() {
        return 0;
    }

    /**
     * SDP 使用绑定服务器连接，传入的参数是绑定服务器地址和端口
     *
     * @param serverIp the server ip
     * @return int int
     */
    public int setServerIP(String serverIp, String serverAccount) {
        // The server address and the account must both be non-empty. Otherwise -1 is returned
        // without calling native.
        if (!TextUtils.isEmpty(serverIp) && !TextUtils.isEmpty(serverAccount)) {
            return deviceManager.native_setServerIp(serverIp, serverAccount);
        }
        return -1;
    }

    /**
     * Get the instance of callback dispatcher.
     *
     * @return the callback dispatcher.
     */
    public CallbackDispatcher cbDispatcher() {
        // Unlike command(), this does not open the SDK on demand. It throws until openSdk has
        // succeeded.
        if (!sdkOpened.get()) {
            throw new UnsupportedOperationException("sdk wasn't opened or opened failed! be sure to open it before you call command");
        }
        return callbackDispatcher;
    }

    private SdkManager() {}

    /**
     * 设置下一次的网络环境.
     *
     * @param connectMode the connect mode
     * @return int int
     */
    public int setMode(ConnectMode connectMode) {
        return deviceManager.native_setMode(connectMode.val);
    }

    /**
     * 设置中转服务器的信息
     *
     * @param ip   the ip
     * @param port the port
     */
    public boolean setRelayInfo(String ip, int port) {
        return deviceManager.native_setRelayInfo(ip, port);
    }

    public Command command() {
        if (!sdkOpened.get()) {
            // setContext must have been called first, because openSdk calls getCacheDir() on the
            // context. The command object is returned whatever openSdk returns.
            openSdk(getContext());
        }
        return command;
    }

    /**
     * SDK 的版本
     *
     * @return the string
     */
    public String sdkVersion() {
        return deviceManager.native_libVersion();
    }

    /**
     * 注销 SDK，需要对应调用 {@link #openSdk(Context)}
     *
     * @return int int
     */
    public int closeSdk() {
        int ret = deviceManager.native_deinit();
        // A non-zero deinit result leaves the SDK marked open, so a later openSdk returns 0
        // without re-initialising.
        if (ret == 0) {
            sdkOpened.set(false);
        }
        return ret;
    }

    /**
     * 初始化 SDK，调用操作之前调用
     *
     * @param context the context
     * @return the int
     */
    public synchronized int openSdk(Context context) {
        // Once open succeeds, repeated calls return 0 and leave native state unchanged.
        if (sdkOpened.get())
            return 0;
        File cacheRootDir = context.getCacheDir();
        // The cache goes in <app cache dir>/SDK_CACHE. mkdir is enough because Android creates
        // getCacheDir() before returning it.
        File cacheDir = new File(cacheRootDir, CACHE_DIR_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        int result = deviceManager.native_init(cacheDir.getPath());
        sdkOpened.set(result == 0);
        return result;
    }

    /**
     * 设置 SDK 登陆用户
     *
     * @param user     用户账号
     * @param password 用户密码
     * @param imei     设备 32 位随机数
     * @param authType the auth type
     * @param sak      auth as string security key
     * @param ssk      auth ssk string security key
     * @param ddpSuite the ddp suite
     * @return the int
     */
    public int setUser(String user, String password, String imei, AuthType authType, String sak, String ssk, int ddpSuite) {
        this.credentials = new Credentials(user, password);
        deviceManager.native_setSakSsk(sak, ssk);
        deviceManager.native_setDdpSuite(ddpSuite);
        // Only native_setUserInfo's result is returned. The results of the SAK/SSK and DDP suite
        // calls are discarded.
        return deviceManager.native_setUserInfo(user, password, imei, authType.getValue());
    }

    /**
     * 设置设备连接使用的 WiFi BSSID 值，所有设备共用，默认值位 00:00:00:00:00:00
     *
     * @param bssid WiFi 的 BSSID
     * @return int int
     */
    public int setWifiBSSID(String bssid) {
        return deviceManager.native_setWifiBssid(parseBssid(bssid));
    }

    /**
     * A null or empty string gives six zero bytes, which matches MOBILE_DEAULT_BSSID. Otherwise
     * the input must be six colon-separated hex octets. Extra parts are ignored, fewer than six
     * throw ArrayIndexOutOfBoundsException, and non-hex parts throw NumberFormatException.
     */
    private byte[] parseBssid(String bssid) {
        byte[] bytes = new byte[6];
        if (TextUtils.isEmpty(bssid)) {
            return bytes;
        }
        String[] strBytes = bssid.split(":");
        for (int i = 0; i < bytes.length; i++) {
            // Keeps the low 8 bits. For example, "a4" decodes to 164 and is stored as (byte) -92,
            // and "ff" becomes -1.
            bytes[i] = (byte) (Integer.decode("0x" + strBytes[i]) & 0xFF);
        }
        return bytes;
    }

    /**
     * Sets cookie.
     *
     * @param cookie the cookie
     * @return the cookie
     */
    public int setCookie(String cookie) {
        return deviceManager.native_setCookie(cookie);
    }

    /**
     * 立即尝试更新设备连接信息，在网络状态频繁变化的情况下，可以立即尝试登陆
     */
    public void tryToUpdateConnInfo() {
        deviceManager.native_trigupDateConn(0);
    }

    public void setContext(Context context) {
        this.context = context;

    }

    public Context getContext() {
        return context;
    }

    private AuthDevFailureInterceptor authDevFailureInterceptor;

    public void setAuthDevFailureInterceptor(AuthDevFailureInterceptor authDevFailureInterceptor) {
        this.authDevFailureInterceptor = authDevFailureInterceptor;
    }

    public AuthDevFailureInterceptor getAuthDevFailureInterceptor() {
        return authDevFailureInterceptor;
    }
}
