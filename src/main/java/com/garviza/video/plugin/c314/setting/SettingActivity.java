/*
 * Shows and changes one device's settings on a single screen. onCreate registers each camera
 * setting by name in two maps: its switch, and its loader for progress, value and reload. Each
 * registered row immediately sends a GetDevSetting JSON command, and SettingCmdCallback reports
 * the answer back through showSetting or onSettingFailed. onSwitch and the choice dialogs change
 * values through setSetting. Platform calls subscribe with SettingResultAction and
 * SettingErrorAction under a string key, and their answers arrive in onResult or onResultError on
 * the main thread. The showing flag is raised around every setChecked the code makes itself, as
 * opposed to a user tap.
 */
package com.garviza.video.plugin.c314.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garviza.foundation.storage.cellular.CellularAutoPlayFileUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;
import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivity;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;
import com.garviza.video.plugin.c314.setting.widget.LoadStateHelper;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.player.infrared.view.InfraredActivity;
import com.zendanor.video.common.util.DeviceTypeConverter;
import com.zendanor.video.core.cmd.JsonCmdManager;
import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.privacy.TermsVersionRecorder;
import com.zendanor.video.privacy.TosPresenterImpl;
import com.zendanor.video.settings.PrivacyActivity;
import com.zendanor.video.settings.TermServiceActivity;
import com.zendanor.video.settings.product.DeviceInfoActivity;
import com.zendanor.video.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The device's settings, one page of rows. The camera's settings (camera on, sleep plan, flip, IR
 * night, LED, gesture, volume, motion track, panorama picture) are read and set on its JSON
 * channel; the alarm push switch and the cloud state come from the platform, auto-play on mobile
 * data from the phone; the sharing choice is set on the platform. A row whose read fails shows its
 * reload; a refused set turns its switch back.
 */
public class SettingActivity extends BaseActivity implements SettingCmdCallback.Screen {
    /**
     * Intent extra key that start and SettingActivity2.start write and onCreate reads back.
     */
    static final String EXTRA_DEVICE_ID = "deviceId";
    /**
     * The index is the ir_night value: 0 is auto, 1 is on, 2 is off. showSetting indexes this
     * array directly, so it expects a value from 0 to 2. onClickIRnight offers the values 0, 1 and
     * 2 in the same order.
     */
    static final int[] IR_MODES = {R.string.setting_ir_auto, R.string.setting_on, R.string.setting_off};

    TextView msgTitle;
    RelativeLayout deviceNameRl;
    TextView deviceName;
    RelativeLayout devicePositionRl;
    TextView devicePosition;
    Switch autoSwitch;
    RelativeLayout deviceInfoRl;
    Switch alarmNotifyToggle;
    RelativeLayout securitySettingRl;
    RelativeLayout permissionSettingRl;
    RelativeLayout sdPlanManangeRl;
    RelativeLayout deviceInitRl;
    RelativeLayout automaticCalibration;
    ProgressBar progressCloud;
    ProgressBar automaticCalibrationProgressBar;
    Switch cloudSwitch;
    TextView tvCloudReload;
    RelativeLayout stopCloudRl;
    RelativeLayout removeCloudRl;
    ProgressBar deviceProgressBar;
    Switch deviceCaremaToggle;
    TextView deviceTxtReload;
    ProgressBar sleepPlanProgress;
    TextView tvSleepPlanStatus;
    TextView tvSleepPlanReload;
    Switch panoPictureToggle;
    RelativeLayout gestureRl;
    ProgressBar progressGesture;
    Switch gesturebtn;
    TextView txtGestureReload;
    RelativeLayout timingCruiseRl;
    TextView txtCruiseDesc;
    RelativeLayout remoteManangeRl;
    RelativeLayout notifyManangeRl;
    RelativeLayout cloudServiceRl;
    TextView tvCloud;
    RelativeLayout localFileRl;
    RelativeLayout termServiceRl;
    RelativeLayout privacyRl;
    RelativeLayout AboutRl;
    RelativeLayout irRemoteRl;
    ImageView imageNameView;
    ImageView imagePosition;
    RelativeLayout IRnightRl;
    RelativeLayout ledRl;
    ProgressBar progressLED;
    Switch ledbtn;
    TextView txtLedReload;
    RelativeLayout motionTrackRl;
    Switch motionTrackStb;
    TextView tvIRvalue;
    RelativeLayout cancelBindRl;
    ImageView ledHelp;
    ProgressBar flipProgressBar;
    Switch flipToggle;
    TextView flipReload;
    LinearLayout myRl;
    RelativeLayout aiRl;
    TextView tvAiSetting;
    RelativeLayout sleepPlanRl;
    RelativeLayout flipRl;
    RelativeLayout denyServiceRl;
    RelativeLayout voiceHelp;
    RelativeLayout devNetRl;
    RelativeLayout shareManageRl;
    RelativeLayout localRecordLayout;
    ProgressBar deviceVolumeProgress;
    TextView tvDeviceVolume;
    TextView tvDeviceVolumeReload;
    RelativeLayout rlDeviceVolume;
    RelativeLayout rlDvkitEntry;
    TextView tvCallEnhanceState;
    RelativeLayout rlPipPermission;
    TextView tvOverlayPermissionState;

    /**
     * True while a loaded value is put on a switch, so that it is not set again.
     */
    boolean showing;
    String deviceId;
    /**
     * Null when the cache has no entry for deviceId. Then every JSON read and set reports failure
     * at once, and the SD, calibration and cloud-order clicks do nothing.
     */
    Device device;
    private Unbinder unbinder;
    /**
     * Kept apart from loaders because the cloud state comes from the platform under the "cloud"
     * key, not from the camera's JSON channel.
     */
    private LoadStateHelper cloudLoader;
    /**
     * Setting name to its row's load state. ir_night, motion_track and pano_picture have no entry.
     */
    private final Map<String, LoadStateHelper> loaders = new HashMap<>();
    /**
     * Setting name to the switch that shows and sets it. showSetting and onSettingFailed check
     * this map before any text row.
     */
    private final Map<String, CompoundButton> switches = new HashMap<>();

    public static void start(Activity activity, String deviceId) {
        activity.startActivity(new Intent(activity, SettingActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        unbinder = ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        device = DeviceCache.getInstance().getDevice(deviceId);
        msgTitle.setText(R.string.setting_title);
        // Falls back to the application's device name when the cache has no device.
        deviceName.setText(device != null ? device.getAlias() : VelravikApplication.getInstance().getDeviceName());
        devicePosition.setText(VelravikApplication.getInstance().getRoomName());
        rlDvkitEntry.setVisibility(VelravikApplication.isDvKitDisabled() ? View.GONE : View.VISIBLE);
        // The cloud switch only mirrors the state set in onResult. Nothing in this class enables
        // it; the service is opened through onClickCloud.
        cloudSwitch.setEnabled(false);
        cloudLoader = new LoadStateHelper(progressCloud, cloudSwitch, tvCloudReload);
        // Camera on/off is stored as "sleep", so showSetting and onSwitch invert it.
        addRow("sleep", deviceCaremaToggle, new LoadStateHelper(deviceProgressBar, deviceCaremaToggle, deviceTxtReload));
        // Sleep plan has no switch: its value shows as on/off text and is changed through the
        // dialog in sleep().
        addRow("sleep_plan", null, new LoadStateHelper(sleepPlanProgress, tvSleepPlanStatus, tvSleepPlanReload));
        addRow("flip", flipToggle, new LoadStateHelper(flipProgressBar, flipToggle, flipReload));
        // Neither switch nor loader: a failed read is written into tvIRvalue by onSettingFailed.
        addRow("ir_night", null, null);
        addRow("led", ledbtn, new LoadStateHelper(progressLED, ledbtn, txtLedReload));
        addRow("gesture", gesturebtn, new LoadStateHelper(progressGesture, gesturebtn, txtGestureReload));
        addRow("volume", null, new LoadStateHelper(deviceVolumeProgress, tvDeviceVolume, tvDeviceVolumeReload));
        // These two rows have switches but no loader, so a failed read leaves the switch as it is.
        addRow("motion_track", motionTrackStb, null);
        addRow("pano_picture", panoPictureToggle, null);
        // The stored state is put on the switch before its listener is attached, so this
        // setChecked triggers no write.
        autoSwitch.setChecked(CellularAutoPlayFileUtil.getAutoPlayState(this, deviceId));
        autoSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this, "auto_play"));
        alarmNotifyToggle.setOnCheckedChangeListener(new SettingSwitchListener(this, "alarm"));
        // Reads the alarm push switch for channel 1. The result lands in onResult under "alarm",
        // and a failure under this key changes nothing in onResultError.
        Velravik.get().getPushStatusService().getMsgPushSwitch(1, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingResultAction(this, "alarm"), new SettingErrorAction(this, "alarm"));
        reloadCloud();
    }

    /**
     * A row of the camera's settings: its switch, if it has one, sets it; its value is read now.
     */
    private void addRow(String name, CompoundButton button, LoadStateHelper loader) {
        if (button != null) {
            switches.put(name, button);
            button.setOnCheckedChangeListener(new SettingSwitchListener(this, name));
        }
        if (loader != null) {
            loaders.put(name, loader);
        }
        // The read is sent at once, which is why the switch and loader are put in the maps first.
        // Otherwise LOADING, and the value that comes back, would find no row.
        loadSetting(name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the text is current after returning from the system screens
        // opened by onClickCallEnhance and onClickPipPermission.
        PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
        tvCallEnhanceState.setText(power.isIgnoringBatteryOptimizations(getPackageName()) ? R.string.setting_on : R.string.setting_off);
        tvOverlayPermissionState.setText(Settings.canDrawOverlays(this) ? R.string.setting_on : R.string.setting_off);
    }

    @Override
    protected void onDestroy() {
        // JSON requests are only sent when device is non-null, so the manager is unregistered only
        // in that case.
        if (device != null) {
            JsonCmdManager.getInstance(deviceId).unregister();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    void loadSetting(String name) {
        LoadStateHelper loader = loaders.get(name);
        if (loader != null) {
            // A row without a loader, such as ir_night, keeps its current text while loading.
            LoadStateHelper.setState(loader, LoadStateHelper.LOADING);
        }
        if (device == null) {
            // Uses deviceId as the reason; a failed read ignores the reason anyway.
            onSettingFailed(name, false, deviceId);
        } else {
            // A null set value marks the request as a read, so the callback takes the answer's
            // "value" field and reports a read failure.
            JsonCmdManager.sendRequest(deviceId, new DeviceSettingCmd("GetDevSetting", name, null), new SettingCmdCallback(this, name, null));
        }
    }

    void setSetting(String name, int value) {
        if ("share".equals(name)) {
            // Sharing is a platform setting, so it goes out even when device is null. Success is
            // ignored in onResult, and failure only toasts.
            Velravik.get().getPlatformDeviceService().setDeviceSharePermission(1, deviceId, value)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SettingResultAction(this, "share"), new SettingErrorAction(this, "share"));
        } else if (device == null) {
            // Reported as a failed set, so a switch row is turned back and deviceId appears in the
            // toast.
            onSettingFailed(name, true, deviceId);
        } else {
            // On code 0 SettingCmdCallback reports the value sent here back through showSetting.
            // The row then shows what was set without the camera echoing it.
            JsonCmdManager.sendRequest(deviceId, new DeviceSettingCmd("SetDevSetting", name, value), new SettingCmdCallback(this, name, value));
        }
    }

    /**
     * The camera's value of the setting: its row shows it.
     */
    public void showSetting(String name, int value) {
        LoadStateHelper loader = loaders.get(name);
        if (loader != null) {
            // LOADED is set before the value is written.
            LoadStateHelper.setState(loader, LoadStateHelper.LOADED);
        }
        CompoundButton button = switches.get(name);
        if (button != null) {
            // Raised so that putting the value on the switch is not treated as a user change to
            // send.
            showing = true;
            // The camera switch is on while the camera is awake, that is while sleep is 0.
            button.setChecked("sleep".equals(name) ? value == 0 : value == 1);
            showing = false;
        } else if ("sleep_plan".equals(name)) {
            // 1 shows on, anything else off.
            tvSleepPlanStatus.setText(value == 1 ? R.string.setting_on : R.string.setting_off);
        } else if ("volume".equals(name)) {
            tvDeviceVolume.setText(String.valueOf(value));
        } else if ("ir_night".equals(name)) {
            // For example, a value of 2 shows IR_MODES[2], setting_off.
            tvIRvalue.setText(IR_MODES[value]);
        }
    }

    /**
     * A failed read shows the row's reload; a refused set turns the switch back and says so.
     */
    public void onSettingFailed(String name, boolean set, String reason) {
        LoadStateHelper loader = loaders.get(name);
        CompoundButton button = switches.get(name);
        // For a set, the switch is already in the user's new state, so flipping it restores the
        // previous state. Text rows such as volume are left as they were and only get the toast.
        if (set) {
            if (button != null) {
                showing = true;
                button.setChecked(!button.isChecked());
                showing = false;
            }
            // The reason is "C" plus the camera's code, a JSON error message, an error code from
            // LogUtil.codeOf, or the deviceId.
            ToastHelper.show(this, getString(R.string.setting_set_fail, reason));
        } else if (loader != null) {
            // Shows the row's reload text, whose click handler (for example reLoadLed) calls
            // loadSetting again.
            LoadStateHelper.setState(loader, LoadStateHelper.FAILED);
        } else if ("ir_night".equals(name)) {
            tvIRvalue.setText(R.string.setting_load_fail);
        }
    }

    void onSwitch(String name, boolean checked) {
        if ("auto_play".equals(name)) {
            CellularAutoPlayFileUtil.setAutoPlayState(this, deviceId, checked);
        } else if ("alarm".equals(name)) {
            // Sent under "set_alarm" rather than "alarm", so onResultError can turn the toggle
            // back on a failed set. Success needs no action because the toggle already shows the
            // new state.
            Velravik.get().getPushStatusService().setMsgPushSwitch(1, deviceId, checked ? 1 : 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SettingResultAction(this, "set_alarm"), new SettingErrorAction(this, "set_alarm"));
        } else {
            int value = checked ? 1 : 0;
            // Example: turning the camera switch on gives value 1, which is sent as sleep 0,
            // meaning awake. Other switches send 1 for on.
            setSetting(name, "sleep".equals(name) ? 1 - value : value);
        }
    }

    void onResult(String key, Object result) {
        if ("cloud".equals(key)) {
            List<GetCloudStateResult.ChannelCloudState> states = ((GetCloudStateResult) result).getCloudStates();
            // An empty list or a null state counts as not opened. Only the first channel is read
            // because reloadCloud asks for one channel.
            CloudState state = states.isEmpty() || states.get(0).getCloudState() == null ? CloudState.NOT_OPENED : states.get(0).getCloudState();
            cloudSwitch.setChecked(state == CloudState.OPENED);
            // Opened, expired and any other state map to three texts. The switch is on only when
            // the state is OPENED.
            tvCloud.setText(state == CloudState.OPENED ? R.string.setting_cloud_opened
                    : state == CloudState.EXPIRED ? R.string.setting_cloud_expired : R.string.setting_cloud_not_opened);
            LoadStateHelper.setState(cloudLoader, LoadStateHelper.LOADED);
        } else if ("alarm".equals(key)) {
            // Raised so that showing the loaded alarm state is not sent back as a change.
            showing = true;
            alarmNotifyToggle.setChecked(((GetMsgPushSwitchResult) result).isOpen());
            showing = false;
        } else if ("sd".equals(key)) {
            // Any successful SD status answer shows the same "OK" message; its content is not
            // inspected.
            TipDialog.create(this).setMessage(R.string.setting_sd_ok).setCancelVisible(false).show();
        } else if ("calibration".equals(key)) {
            // Hides the progress shown by onClickAutomaticCalibration; the error branch hides it
            // too.
            automaticCalibrationProgressBar.setVisibility(View.GONE);
            ToastHelper.show(this, R.string.setting_calibration_done);
        }
    }

    void onResultError(String key, Throwable throwable) {
        if ("cloud".equals(key)) {
            LoadStateHelper.setState(cloudLoader, LoadStateHelper.FAILED);
        } else if ("set_alarm".equals(key)) {
            // Turns the alarm toggle back to its previous state, with showing raised so the flip
            // is not sent again.
            showing = true;
            alarmNotifyToggle.setChecked(!alarmNotifyToggle.isChecked());
            showing = false;
            ToastHelper.show(this, getString(R.string.setting_set_fail, LogUtil.codeOf(throwable)));
        } else if ("sd".equals(key)) {
            // Any error from the SD status call is shown as the no-card message.
            TipDialog.create(this).setMessage(R.string.setting_sd_none).setCancelVisible(false).show();
        } else if ("calibration".equals(key)) {
            automaticCalibrationProgressBar.setVisibility(View.GONE);
            ToastHelper.show(this, getString(R.string.setting_set_fail, LogUtil.codeOf(throwable)));
        } else if ("share".equals(key)) {
            ToastHelper.show(this, getString(R.string.setting_set_fail, LogUtil.codeOf(throwable)));
        }
    }

    private void tip(int message) {
        TipDialog.create(this).setMessage(message).setCancelVisible(false).show();
    }

    /**
     * Labels and values pair by index: the tapped row's index selects values[which] in
     * SettingChoiceListener.
     */
    private void choose(String name, String[] labels, int[] values) {
        new AlertDialog.Builder(this).setItems(labels, new SettingChoiceListener(this, name, values)).show();
    }

    void onClickName() {
        // Name and position both show the same tip, because they come from the host app.
        tip(R.string.setting_name_in_host);
    }

    void onClickPosition() {
        tip(R.string.setting_name_in_host);
    }

    void onClickDevInfo() {
        DeviceInfoActivity.start(this, deviceId);
    }

    /**
     * Network info opens the same device info screen as onClickDevInfo.
     */
    void onClickNetInfo() {
        DeviceInfoActivity.start(this, deviceId);
    }

    void onClickSecurity() {
        HouseGuardSettingActivity.start(this, deviceId);
    }

    void onClickCallEnhance() {
        // Opens the system battery-optimization list; onResume then shows the updated state in
        // tvCallEnhanceState.
        startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    void onClickPipPermission() {
        // The package URI narrows the overlay permission screen to this app.
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
    }

    /**
     * Tells whether the camera's SD card works.
     */
    void onClickSD() {
        if (device != null) {
            GetSdcStatusRequest request = new GetSdcStatusRequest();
            // Channel 1 is the only channel this screen addresses, as in the other device calls.
            request.setChannelNo(1);
            Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SettingResultAction(this, "sd"), new SettingErrorAction(this, "sd"));
        }
    }

    void onClickInit() {
        tip(R.string.setting_init_tip);
    }

    /**
     * The pan-tilt turns back to its zero position.
     */
    void onClickAutomaticCalibration() {
        if (device != null) {
            // Stays visible until onResult or onResultError hides it under "calibration".
            automaticCalibrationProgressBar.setVisibility(View.VISIBLE);
            SetDevDirectionRequest request = new SetDevDirectionRequest();
            request.setCh_no(1);
            // An angle of 0 on both axes is the zero position.
            request.setAngle_x(0);
            request.setAngle_y(0);
            Velravik.get().getDeviceSdk().command().setDevDirection(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SettingResultAction(this, "calibration"), new SettingErrorAction(this, "calibration"));
        }
    }

    void reloadCloud() {
        LoadStateHelper.setState(cloudLoader, LoadStateHelper.LOADING);
        List<DeviceChannel> channels = new ArrayList<>();
        // One channel, number 1 of this device; onResult relies on this to read only the first
        // state.
        channels.add(new DeviceChannel(deviceId, 1));
        Velravik.get().getCloudService().getCloudState(1, channels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingResultAction(this, "cloud"), new SettingErrorAction(this, "cloud"));
    }

    void onClickRemoveCloud() {
        // Removing cloud opens the same order page as onClickCloud.
        onClickCloud();
    }

    void onClickCloud() {
        if (device != null) {
            // Expects at least one product type on the device. The current switch state tells the
            // order page whether the cloud service is opened.
            OrderDetailWebViewActivity.start(this, deviceId, DeviceHelper.getServiceType(device.getProductTypes().get(0)),
                    device.getAlias(), DeviceTypeConverter.convert(device.getDeviceType()), false, 0, cloudSwitch.isChecked());
        }
    }

    void reLoad() {
        // Reload for the camera on/off row, stored as "sleep".
        loadSetting("sleep");
    }

    void reloadSleepPlan() {
        loadSetting("sleep_plan");
    }

    void onClickGestureReload() {
        loadSetting("gesture");
    }

    void reLoadLed() {
        loadSetting("led");
    }

    void reloadFlip() {
        loadSetting("flip");
    }

    void onClickVolumeReload() {
        loadSetting("volume");
    }

    void sleep() {
        // Labels on and off send 1 and 0 as the sleep plan value.
        choose("sleep_plan", new String[]{getString(R.string.setting_on), getString(R.string.setting_off)}, new int[]{1, 0});
    }

    void onClickIRnight() {
        // Values 0, 1 and 2 follow the IR_MODES indexes, so the chosen label matches what
        // showSetting will display.
        choose("ir_night", new String[]{getString(IR_MODES[0]), getString(IR_MODES[1]), getString(IR_MODES[2])}, new int[]{0, 1, 2});
    }

    void onClickDeviceVolume() {
        // Five fixed steps. The label text is the value that is sent.
        choose("volume", new String[]{"0", "25", "50", "75", "100"}, new int[]{0, 25, 50, 75, 100});
    }

    void showLedHelp() {
        tip(R.string.setting_led_help);
    }

    void showGestureHelp() {
        tip(R.string.setting_gesture_help);
    }

    void onClickCruise() {
        TimingCruiseActivity.start(this, deviceId);
    }

    void onClickNotify() {
        // Notifications open the same screen as onClickSecurity.
        HouseGuardSettingActivity.start(this, deviceId);
    }

    void onClickLocalFile() {
        startActivity(new Intent(this, GalleryExplore.class).putExtra("currentPlayingIndex", 0));
    }

    void onClickLockRecord() {
        // Local recordings open the same gallery as onClickLocalFile.
        onClickLocalFile();
    }

    void onClickTermService() {
        TermServiceActivity.start(this);
    }

    void onClickPrivacy() {
        PrivacyActivity.start(this);
    }

    void onClickDenyService() {
        // Records for this device that the current terms version is no longer accepted, then
        // confirms with a toast.
        new TermsVersionRecorder(this).presenter.modifyTermsState(deviceId, false, TosPresenterImpl.CURRENT_VERSION);
        ToastHelper.show(this, R.string.setting_terms_withdrawn);
    }

    void onClickAbout() {
        TipDialog.create(this).setMessage(getString(R.string.setting_about_version, VelravikApplication.getInstance().getAppVersion()))
                .setCancelVisible(false).show();
    }

    void onClickIrRemote() {
        InfraredActivity.start(this, deviceId);
    }

    void onClickAI() {
        // DZ devices get their own AI screen. A null device falls to the generic one.
        if (device != null && DeviceHelper.isDZDevice(device)) {
            SettingAIActivityDZ01.start(this, deviceId);
        } else {
            SettingAIActivity.start(this, deviceId);
        }
    }

    /**
     * The owner chooses whether those the camera is shared with also get its alarm messages and
     * cloud recordings.
     */
    void onClickShareManage() {
        // The first label sends 1 and the second sends 0, through setSetting's platform branch.
        choose("share", new String[]{getString(R.string.setting_share_cvr_msg), getString(R.string.setting_share_video)}, new int[]{1, 0});
    }

    void onClickVoice() {
        tip(R.string.setting_voice_help);
    }

    void onClickDvKit() {
        tip(R.string.setting_dvkit_tip);
    }

    void onClickCameraDecorate() {
        tip(R.string.setting_decorate_tip);
    }

    void onClickGuide() {
        CustomerServiceWebViewActivity.start(this);
    }

    void onClickHistory() {
        tip(R.string.setting_history_tip);
    }

    void onClickBack() {
        finish();
    }

    void onClickDelete() {
        // The confirm listener gets this activity; deleteDevice does the actual deletion.
        TipDialog.create(this).setMessage(R.string.setting_delete_tip).setOnDialogClickListener(new DeleteConfirmListener(this)).show();
    }

    /**
     * Deletes the device from the account, through the host's sign-in, as the host's own delete
     * does.
     */
    void deleteDevice() {
        // Shows the base activity's loading state before the delete starts.
        showLoading();
        DeviceDeleteListener.delete(this, deviceId);
    }
}
