package app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.garviza.config.PluginConfigInfo;
import com.garviza.config.PluginConfigManager;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.libanalytics.crash.XCrashHandlerUtils;
import com.velravik.libanalytics.http.AppConfig;
import com.velravik.libanalytics.http.EventManager;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.localfile.LocalDevice;
import com.zendanor.video.localfile.LocalRecordFile;
import com.zendanor.video.util.ActivityUtil;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The plug-in's Application, registered in the manifest. It holds what the host hands over for the
 * device that the plug-in was opened for (host context, ids, names, the pending request) and the
 * session state that the login and device-info chains write.
 */
public class VelravikApplication extends BaseApplication {

	private static VelravikApplication instance;

	/**
	 * Start of the plug-in's load, for the LoadTimeTag logs.
	 */
	public static long appLoadStartTime;

	/**
	 * The host app's channel.
	 */
	public static String appChannel = "HuaWei";

	/**
	 * Face id to face image url, filled by the face-user results.
	 */
	public static Map<String, String> faceInfoMap = new HashMap<>();

	/**
	 * The device that the plug-in was opened for; the re-login chain rewrites it to the corrected id.
	 * Read as a field: Context.getDeviceId() is another thing.
	 */
	public String deviceId;
	/**
	 * The host's own id of that device, handed back to the host (notification switch).
	 */
	public String smartHomeDeviceId;
	/**
	 * The corrected id of the main device, once the platform gave it.
	 */
	public String mainDeviceId;
	public String deviceName;
	public String roomName;
	public String userName;
	public String macAddress;
	public String shareType;
	public boolean deviceOwner;
	public boolean faceRecognizeSupported;
	public String irBeanJson;
	public String currentSource;
	public String deviceInfoQueryParam;
	/**
	 * The host's devices (PlugDevInfo), as the device-info list request takes them.
	 */
	public List plugDevInfoList = new ArrayList();
	public rx.Subscription reLoginSubscription;
	public boolean reLoginSuccess;
	/**
	 * The platform calls of the re-login chain: its token and device-info requests.
	 */
	public PlatformDeviceInfoService pluginService = PlatformDeviceInfoService.getInstance();
	PluginExitListener pluginExitListener;

	private Context hostContext;
	private String invokeIntent;
	private String trdCloudToken;
	private String deviceThirdOwnerName;
	private LocalRecordFile localRecordFile;
	private boolean cloudOpened;
	private boolean aiPrivacyAgreed;
	private PluginConfigInfo pluginConfigInfo;

	public interface PluginExitListener {
		void onPluginExit();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appLoadStartTime = System.currentTimeMillis();
		pluginConfigInfo = new PluginConfigManager(getApplicationContext()).getPluginConfigInfo();
		ActivityUtil activityUtil = new ActivityUtil();
		BaseActivity.setLifecycleListener(activityUtil);
		pluginExitListener = activityUtil;
		initSdk();
	}

	/**
	 * The plug-in's SDKs: the device and platform SDK, the analytics SDK sending to the platform's
	 * collector, and the crash handler, whose crashes saved by an earlier run are reported now.
	 */
	void initSdk() {
		installDeviceSdk();
		new EventManager.Builder(this)
				.setPushUrl(pluginConfigInfo.getPlatformUrl() + "/analytics")
				.setAppConfig(new AppConfig.AppConfigBuilder(this).app_id(pluginConfigInfo.getHiLinkPluginAppID())
						.app_ver(getAppVersion()).package_name(getPackageName()).build())
				.start();
		XCrashHandlerUtils.getInstance().init(this, getPackageName());
		XCrashHandlerUtils.getInstance().reportSavedCrashStack();
	}

	/**
	 * The device and platform SDK, with its DNS look-up; installed again when the plug-in is opened
	 * after its exit tore it down.
	 */
	public void installDeviceSdk() {
		Velravik.get().install(new SdkBuilder(this, false));
	}

	/**
	 * Logs the plug-in in again, silently, with the host's signed-in account: the host's HMS code,
	 * the platform token, the corrected device ids, the gallery id and the device list
	 * (BindServiceCallback and the chain after it). It waits for the chain's end, so it runs off the
	 * main thread.
	 */
	public void reLogin() throws InterruptedException {
		CountDownLatch latch = new CountDownLatch(1);
		SmarthomeManager2.getInstance(hostContext).bindService(this, getPackageName(), new BindServiceCallback(this, getPackageName(), latch));
		latch.await();
	}

	public static VelravikApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	/**
	 * The plug-in runs inside the smart-home host: ownership is read from the device's share state.
	 */
	public static boolean isSmartHomeMode() {
		return true;
	}

	public static boolean isSmarthomeDisabled() {
		return false;
	}

	public static boolean isNotificationDisabled() {
		return false;
	}

	public static boolean isDvKitDisabled() {
		return false;
	}

	public static boolean isCustomBrand() {
		return false;
	}

	public static boolean hidesExtraDeviceInfo() {
		return false;
	}

	public static boolean isOrientationSyncEnabled() {
		return true;
	}

	public Context getContext() {
		return getApplicationContext();
	}

	public Context getHostContext() {
		return hostContext;
	}

	public void setHostContext(Context hostContext) {
		this.hostContext = hostContext;
	}

	public PluginConfigInfo getPluginConfigInfo() {
		return pluginConfigInfo;
	}

	public String getAppVersion() {
		return pluginConfigInfo.getVersionName();
	}

	/**
	 * SHA-256 of the plug-in's signing certificate, as upper-case hex; "" when the package has none.
	 */
	public String getSha256Fingerprint() {
		StringBuilder builder = new StringBuilder();
		try {
			Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signatures != null && signatures.length > 0) {
				for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())) {
					builder.append(String.format("%02X", b));
				}
			}
		} catch (Exception e) {
			builder.setLength(0);
		}
		return builder.toString();
	}

	public String getCurrentDeviceId() {
		return deviceId;
	}

	/**
	 * The device shown, by which its preset pictures are kept on the phone; null before one is set.
	 */
	public LocalDevice getLocalDevice() {
		return deviceId == null ? null : new LocalDevice(deviceId);
	}

	public void setMainDeviceId(String mainDeviceId) {
		this.mainDeviceId = mainDeviceId;
	}

	/**
	 * The gallery is kept under the main device's corrected id; before that is known, the device id.
	 */
	public String getGalleryDeviceId() {
		return mainDeviceId != null ? mainDeviceId : deviceId;
	}

	public void setPlugDevices(List plugDevices) {
		plugDevInfoList = plugDevices;
	}

	public String getSmartHomeDeviceId() {
		return smartHomeDeviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getUserName() {
		return userName;
	}

	public String getMacAddress() {
		return macAddress;
	}

	/**
	 * The version of the device SDK's native library.
	 */
	public String getSdkVersion() {
		return Velravik.get().getDeviceSdk().sdkVersion();
	}

	public String getShareType() {
		return shareType;
	}

	public boolean isDeviceOwner() {
		return deviceOwner;
	}

	public boolean isSelfOwner() {
		return deviceOwner;
	}

	public boolean isFaceRecognizeSupported() {
		return faceRecognizeSupported;
	}

	public boolean isAiPrivacyAgreed() {
		return aiPrivacyAgreed;
	}

	public void setAiPrivacyAgreed(boolean aiPrivacyAgreed) {
		this.aiPrivacyAgreed = aiPrivacyAgreed;
	}

	public boolean isCloudOpened() {
		return cloudOpened;
	}

	public void setCloudOpened(boolean cloudOpened) {
		this.cloudOpened = cloudOpened;
	}

	public String getInvokeIntent() {
		return invokeIntent;
	}

	public void setInvokeIntent(String invokeIntent) {
		this.invokeIntent = invokeIntent;
	}

	public String getIrBeanJson() {
		return irBeanJson;
	}

	public String getCurrentSource() {
		return currentSource;
	}

	public void setTrdCloudToken(String trdCloudToken) {
		this.trdCloudToken = trdCloudToken;
	}

	/**
	 * The platform knows the host account by its trd cloud token: it is what the device-info list
	 * request takes as the account.
	 */
	public String getAccountId() {
		return trdCloudToken;
	}

	public boolean hasLoggedIn() {
		return trdCloudToken != null;
	}

	public void setDeviceThirdOwnerName(String deviceThirdOwnerName) {
		this.deviceThirdOwnerName = deviceThirdOwnerName;
	}

	public LocalRecordFile getLocalRecordFile() {
		return localRecordFile;
	}

	public void setLocalRecordFile(LocalRecordFile localRecordFile) {
		this.localRecordFile = localRecordFile;
	}

	public PluginExitListener getPluginExitListener() {
		return pluginExitListener;
	}

	/**
	 * Milliseconds since the plug-in started loading.
	 */
	public long getLoadTimes() {
		return System.currentTimeMillis() - appLoadStartTime;
	}
}
