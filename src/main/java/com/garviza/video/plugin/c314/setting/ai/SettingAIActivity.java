/*
 * Hosts a device's AI settings screen: motion tracking, human and baby-cry detection, motion and
 * sound alarm levels, face recognition and message push. onCreate binds the views and creates the
 * presenters, and every onResume looks the device up in the cache and asks the presenters for the
 * current values. Those values come back through the view callbacks, which set each switch with
 * its listener detached so that showing a loaded value does not send it back as a change. When a
 * set fails, the error callbacks flip the switch back; for the two detection switches,
 * pendingToggleType records which one the user touched last.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.aiprotocal.AiProtocolPresenter;
import com.garviza.video.plugin.c314.aiprotocal.AiProtocolView;
import com.garviza.video.plugin.c314.setting.face_manage.FaceManangeActivity;
import com.garviza.video.plugin.c314.setting.widget.LoadStateHelper;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.configure.presenter.MotionTrackPresenter;
import com.zendanor.video.settings.configure.view.MotionTrackView;
import com.zendanor.video.settings.hqfrs.FaceRecognizeView;
import com.zendanor.video.settings.hqfrs.presenter.HQFRSPresenterImpl;
import com.zendanor.video.settings.security.AlarmLevelDialog;
import com.zendanor.video.settings.security.AlarmLevelSelectDialog;
import com.zendanor.video.settings.security.SecurityView;
import com.zendanor.video.settings.security.model.SecurityModelImpl;
import com.zendanor.video.settings.security.presenter.SecurityPresenter;
import com.zendanor.video.settings.security.presenter.SecurityPresenterImpl;
import com.zendanor.video.util.ToastHelper;
import com.zendanor.video.privacy.PrivacyAlarmDialog;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.List;

public class SettingAIActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        FaceRecognizeView, MotionTrackView, SecurityView, AiProtocolView {

    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null before it runs, so no
     * method here may touch them earlier.
     */
    @BindView(R.id.face_recogized_rl)
    RelativeLayout faceRecogizedRL;
    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.security_sound_rl)
    RelativeLayout securitySoundRl;
    @BindView(R.id.physics_move_rl)
    RelativeLayout physicsMoveRl;
    @BindView(R.id.toggle_face_recognize)
    Switch faceRecognizeToggle;
    @BindView(R.id.human_move_recognize)
    Switch humanMoveToggle;
    @BindView(R.id.velravik_setting_motion_track_stb)
    Switch motionTrackStb;
    @BindView(R.id.face_status_progress)
    ProgressBar faceProgress;
    @BindView(R.id.huamna_decton_progress)
    ProgressBar humanDectonProgress;
    @BindView(R.id.motion_track_progress)
    ProgressBar motionTrackProgress;
    @BindView(R.id.face_status_reload)
    TextView faceReload;
    @BindView(R.id.huamna_decton_reload)
    TextView humanDectonReload;
    @BindView(R.id.motion_track_reload)
    TextView motionTrackReload;
    @BindView(R.id.toggle_baby_cry)
    Switch babyCryTrackStb;
    @BindView(R.id.baby_decton_progress)
    ProgressBar babyDectonProgress;
    @BindView(R.id.baby_decton_reload)
    TextView babyDectonReload;


    @BindView(R.id.msg_push_progress)
    ProgressBar MsgProgress;
    @BindView(R.id.msg_push_recognize)
    Switch MsgRecognizeToggle;
    @BindView(R.id.msg_push_reload)
    TextView MsgReload;

    @BindView(R.id.face_manage_rl)
    RelativeLayout faceManageRL;

    @BindView(R.id.tv_face_prvoider_hint)
    TextView tvFaceHint;
    @BindView(R.id.physics_move_tv)
    TextView motionTv;
    @BindView(R.id.security_sound_tv)
    TextView soundTv;

    @BindView(R.id.msg_push_rl)
    RelativeLayout msgPushRl;

    /**
     * Created in initPresenters; it loads the message-push status that arrives later in
     * setMsgPushChecked.
     */
    AiProtocolPresenter aiProtocol;

    String deviceId;
    /**
     * Each helper, built in initViews, takes one row's progress bar, switch and reload text. By
     * how it is used here, state 0 is set just before a request, 1 when a value arrives, and 2
     * when loading failed or the device is missing.
     */
    LoadStateHelper msgPushHelper;//消息推送模块控件工具类
    LoadStateHelper humanDetectionHelper;//人形检测模块控件工具类
    LoadStateHelper motionTrackHelper;
    LoadStateHelper babyCryHelper;//宝宝哭声模块控件工具类
    MotionTrackPresenter motionTrackPresenter;//物体追踪
    SecurityPresenter alarmPresenter; //人形\声音 检测
    HQFRSPresenterImpl frsPresenter;
    private Device device;
    /**
     * Set to 0 for human detection and 1 for baby cry in onCheckedChanged. onSecurityError reads
     * it to choose which switch to flip back; at -1 it only shows a generic failure toast.
     */
    private int pendingToggleType = -1;
    private int appVersionCode;
    /**
     * Passed as the channel to every alarm-presenter call and never changed.
     */
    int channelIndex = 1;
    int msgPushStatus;

    @OnClick(R.id.msg_push_reload)
    void onMsgReload() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ai);
        // Binding must come before initViews, which sets text and visibility on the bound views.
        ButterKnife.bind(this);
        initViews();
        // Presenters are created here, before onResume first uses them.
        initPresenters();
    }

    /**
     * Shows the push row and loads its status only when the app channel is "HuaWei", the installed
     * version code is at least the fixed minimum, and the device supports push. Otherwise it hides
     * the row. It reads device, so it is called only from onResume after the null check.
     */
    private void updateHuaweiPushVisibility() {
        try {
            appVersionCode = getPackageManager().getPackageInfo(getPackageName(),
                    0).versionCode;
            LogUtil.e("velravik-push", "version code :" + appVersionCode);
            LogUtil.e("velravik-push", "support :" + DeviceFeatureHelper.isSupportHilinkPush(device));
            // For example, with the matching channel and a version code of 2000132799, the second
            // test fails and the row is hidden even on a device that supports push.
            if (VelravikApplication.appChannel.equals("HuaWei")
                    && appVersionCode >= 2000132800
                    && DeviceFeatureHelper.isSupportHilinkPush(device)) {
                if (msgPushRl.getVisibility() == View.GONE) {
                    msgPushRl.setVisibility(View.VISIBLE);
                }
                aiProtocol.loadMsgPushStatus();
            } else {
                msgPushRl.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (msgPushRl.getVisibility() == View.GONE) {
                msgPushRl.setVisibility(View.VISIBLE);
            }
            aiProtocol.loadMsgPushStatus();
        }
    }

    public void initPresenters() {
        motionTrackPresenter = new MotionTrackPresenter(this);
        alarmPresenter = new SecurityPresenterImpl(new SecurityModelImpl(), this);
        aiProtocol = new AiProtocolPresenter(this);
        frsPresenter = new HQFRSPresenterImpl(this);
        // The privacy dialog is shown on every creation until onPrivacyAccepted stores the
        // agreement.
        if (!VelravikApplication.getInstance().isAiPrivacyAgreed())
            showPrivacyDialog();
    }


    public void initViews() {
        msgTitle.setText(R.string.ai_set);
        // Comes from the extra that start() puts in the intent; onResume uses it as the cache key.
        deviceId = getIntent().getStringExtra("device_id");
        // The face rows show only where face recognition is supported; the hint is hidden in both
        // branches.
        if (VelravikApplication.getInstance().isFaceRecognizeSupported()) {
            faceManageRL.setVisibility(View.VISIBLE);
            tvFaceHint.setVisibility(View.GONE);
        } else {
            faceRecogizedRL.setVisibility(View.GONE);
            faceManageRL.setVisibility(View.GONE);
            tvFaceHint.setVisibility(View.GONE);
        }
        // The helpers must exist before onResume, which sets their state even when the device is
        // missing.
        motionTrackHelper = new LoadStateHelper(motionTrackProgress, motionTrackStb, motionTrackReload);
        humanDetectionHelper = new LoadStateHelper(humanDectonProgress, humanMoveToggle, humanDectonReload);
        babyCryHelper = new LoadStateHelper(babyDectonProgress, babyCryTrackStb, babyDectonReload);
        msgPushHelper = new LoadStateHelper(MsgProgress, MsgRecognizeToggle, MsgReload);
    }

    /**
     * The reload handlers do nothing while device is null, which onResume leaves so when the cache
     * has no entry.
     */
    @OnClick(R.id.baby_decton_reload)
    void onBabyCryReload() {
        if (device != null) {
            babyCryHelper.setState(babyCryHelper, 0);
            // Human and baby-cry rows share this alarm-settings request, and the "human_decton"
            // branch in onSecurityError marks both rows failed together.
            alarmPresenter.loadAlarmSettings(deviceId, channelIndex);
        }
    }

    @OnClick(R.id.huamna_decton_reload)
    void onHumanDectonReload() {
        if (device != null) {
            humanDetectionHelper.setState(humanDetectionHelper, 0);
            alarmPresenter.loadAlarmSettings(deviceId, channelIndex);
        }

    }

    @OnClick(R.id.motion_track_reload)
    void onMotionTrackReload() {
        if (device != null) {
            motionTrackHelper.setState(motionTrackHelper, 0);
            motionTrackPresenter.getMotionTrackStatus(deviceId);
        }
    }

    private boolean hasPendingState;

    @Override
    public void setMotionAlarmLevel(AlarmLevel level) {
        // A null level is ignored, so the previous level and text stay shown.
        if (level != null) {
            this.motionAlarmLevel = level;
            motionTv.setText(getMotionAlarmLevelStringRes(motionAlarmLevel));
        }
    }

    @Override
    public void setSoundAlarmLevel(AlarmLevel level) {
        if (level != null) {
            this.soundAlarmLevel = level;
            soundTv.setText(getSoundAlarmLevelStringRes(soundAlarmLevel));
        }
    }

    AlarmLevel motionAlarmLevel;
    AlarmLevel soundAlarmLevel;

    /**
     * Every other enum value falls to the "close" text. A null argument would throw at the switch,
     * which the null check in setMotionAlarmLevel prevents.
     */
    private int getMotionAlarmLevelStringRes(AlarmLevel alarmLevel) {

        switch (alarmLevel) {
            case Close:
                return R.string.alarm_level_close;
            case Low:
                return R.string.alarm_level_low;
            case Medium:
                return R.string.alarm_level_medium;
            case High:
                return R.string.alarm_level_high;
            default:
                return R.string.alarm_level_close;
        }
    }

    /**
     * Same mapping as the motion version, but with the sound-specific strings; it is guarded by
     * the null check in setSoundAlarmLevel.
     */
    private int getSoundAlarmLevelStringRes(AlarmLevel alarmLevel) {

        switch (alarmLevel) {
            case Close:
                return R.string.sound_alarm_level_close;
            case Low:
                return R.string.sound_alarm_level_low;
            case Medium:
                return R.string.sound_alarm_level_medium;
            case High:
                return R.string.sound_alarm_level_high;
            default:
                return R.string.sound_alarm_level_close;
        }
    }


    @OnClick(R.id.physics_move_rl)
    void onClickMotion() {
        // -1 is passed while no level has been loaded yet; otherwise it is the level's
        // getIntVal().
        int alarmLevel;
        if (motionAlarmLevel != null) {
            alarmLevel = motionAlarmLevel.getIntVal();
        } else {
            alarmLevel = -1;
        }
        AlarmLevelDialog.create(this, getResources().getString(R.string.setting_security_motion))
                .setOnLevelSelectedListener(new AlarmLevelPickerListener(this))
                .setSelectedLevel(alarmLevel)
                .show();
    }

    @OnClick(R.id.security_sound_rl)
    void onClickSound() {
        int alarmLevel;
        if (soundAlarmLevel != null) {
            alarmLevel = soundAlarmLevel.getIntVal();
        } else {
            alarmLevel = -1;
        }
        // Sound uses the select-dialog variant with its own listener type, unlike the motion row.
        AlarmLevelSelectDialog.create(this, getResources().getString(R.string.sound_detect))
                .setOnLevelSelectedListener(new AlarmLevelDialogListener(this))
                .setSelectedLevel(alarmLevel).show();
    }

    @OnClick(R.id.face_manage_rl)
    void onClickFace() {
        FaceManangeActivity.start(this, deviceId);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    /**
     * Only the baby-cry and human-detection switches have this object as their listener. It is
     * attached in setHumanMoveChecked and setBabyCryChecked, so neither switch sends a change
     * before its first value arrives. Other switches have their own listener objects.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.toggle_baby_cry: {
                pendingToggleType = 1;
                alarmPresenter.setBabyCryDetection(deviceId, isChecked, channelIndex);
                break;
            }
            case R.id.human_move_recognize: {
                pendingToggleType = 0;
                alarmPresenter.setHumanDetection(deviceId, isChecked, channelIndex);
                break;
            }
        }
    }

    boolean humanMovePending = false;

    @Override
    public void setHumanMoveChecked(boolean isChecked) {
        // Detaching the listener around setChecked keeps this shown value from reaching
        // onCheckedChanged and being sent back to the device. The same pattern appears in the
        // setters below.
        humanDetectionHelper.setState(humanDetectionHelper, 1);
        humanMoveToggle.setOnCheckedChangeListener(null);
        humanMoveToggle.setChecked(isChecked);
        humanMoveToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void setBabyCryChecked(boolean isChecked) {
        babyCryHelper.setState(babyCryHelper, 1);
        babyCryTrackStb.setOnCheckedChangeListener(null);
        babyCryTrackStb.setChecked(isChecked);
        babyCryTrackStb.setOnCheckedChangeListener(this);
    }

    @Override
    public void setMsgPushChecked(boolean isChecked) {
        msgPushHelper.setState(msgPushHelper, 1);
        MsgRecognizeToggle.setOnCheckedChangeListener(null);
        LogUtil.e("velravik-push", "boolean status : " + isChecked);
        MsgRecognizeToggle.setChecked(isChecked);
        // Each load attaches a fresh MsgPushSwitchListener that holds this activity.
        MsgRecognizeToggle.setOnCheckedChangeListener(new MsgPushSwitchListener(this));
    }

    @Override
    public void onFaceManageClicked() {
    }

    @Override
    public void onFaceRemoved(String uuid) {
    }

    @Override
    public void onFaceListRefresh() {
    }

    @Override
    public void onPrivacyDeclined() {
    }

    @Override
    public void onMotionTrackLoading() {
    }

    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, SettingAIActivity.class);
        starter.putExtra("device_id", deviceId);
        context.startActivity(starter);
    }

    @Override
    public void setMotionTrackStatus(MotionTrackStatus status) {
        motionTrackHelper.setState(motionTrackHelper, 1);
        motionTrackStb.setOnCheckedChangeListener(null);
        // Any status other than OPEN, including null, shows the switch off.
        if (status == MotionTrackStatus.OPEN) {
            motionTrackStb.setChecked(true);
        } else {
            motionTrackStb.setChecked(false);
        }
        motionTrackStb.setOnCheckedChangeListener(new MotionTrackSwitchListener(this));
    }


    @Override
    public void onPrivacyAccepted() {
        VelravikApplication.getInstance().setAiPrivacyAgreed(true);
    }

    boolean faceRecognizePending = false;

    @Override
    public void setFaceRecognizeState(int status) {
        faceRecognizeToggle.setOnCheckedChangeListener(null);
        // Any positive status shows the switch on; zero or a negative status shows it off.
        faceRecognizeToggle.setChecked(status > 0);
        faceRecognizeToggle.setOnCheckedChangeListener(new FaceRecognizeSwitchListener(this));
    }

    private void showPrivacyDialog() {
        PrivacyAlarmDialog privacyDialog = PrivacyAlarmDialog.create(this);
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.setContent(R.string.ai_privacy)
                .setListener(new PrivacyDialogListener(this))
                .show();
    }

    @Override
    public void setHuaweiNotification(boolean open) {
        // When notifications are disabled in the application, the request to the smart-home
        // manager is skipped.
        if (VelravikApplication.isNotificationDisabled()) return;
        SmarthomeManager2 smarthomeManager = SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppContext());
        // Sends the application's smart-home device id and the requested state; the
        // SettingAIRefreshHolder callback keeps a reference to this activity.
        smarthomeManager.setNotification(VelravikApplication.getInstance().getSmartHomeDeviceId(), open, new SettingAIRefreshHolder(this));
    }


    @Override
    public void onFaceNamesLoaded(List<String> faceNames) {
    }

    @Override
    public void onFaceListLoaded(List<UserFaceInfo> faceInfos) {
    }

    @Override
    public void onFaceCountChanged(int count) {
    }

    @Override
    public void onFaceListFailed() {
    }

    @Override
    public void onFaceOperationFailed(String error) {

    }

    @Override
    public void onSecurityError(String error) {
        // Handling is chosen by substrings of the error text, so a null error would throw at
        // contains.
        LogUtil.e("zzq-ai", "err: " + error);

        if (error.contains("human_decton")) {
            humanDetectionHelper.setState(humanDetectionHelper, 2);
            babyCryHelper.setState(babyCryHelper, 2);
        } else if (error.contains("setAlarm")) {
            // The switch is flipped with its listener detached, so the rollback is not sent as a
            // new request; errors matching neither substring are only logged.
            if (pendingToggleType == 0) {
                humanMoveToggle.setOnCheckedChangeListener(null);
                humanMoveToggle.setChecked(!humanMoveToggle.isChecked());
                humanMoveToggle.setOnCheckedChangeListener(this);
                ToastHelper.show(this, getResources().getString(R.string.set_status_failed));
            } else if (pendingToggleType == 1) {
                babyCryTrackStb.setOnCheckedChangeListener(null);
                babyCryTrackStb.setChecked(!babyCryTrackStb.isChecked());
                babyCryTrackStb.setOnCheckedChangeListener(this);
                ToastHelper.show(this, getResources().getString(R.string.set_status_failed));
            } else {
                ToastHelper.show(this, getResources().getString(R.string.set_fail));
            }
        }
    }

    @Override
    public void onFaceFeatureChanged(boolean newSateOpen) {

    }

    @Override
    public void onFaceUserAdded(String faceUrl) {
    }

    @Override
    public void onFaceUserUpdated(String faceUrl) {
    }

    int unusedCounter;

    /**
     * After the host took the push switch, the row shows what the host keeps now.
     */
    void refreshSettings(int count) {
        aiProtocol.loadMsgPushStatus();
    }

    @Override
    public void onFaceRecognizeSet(String error) {
        // "open" and "close" (any case) count as success; any other text is a failure and flips
        // the switch back.
        if (!"open".equalsIgnoreCase(error) && !"close".equalsIgnoreCase(error)) {
            // The flag is raised before setChecked, while the switch's listener is still attached,
            // so the flag is already set when that listener runs for the flip.
            faceRecognizePending = true;
            faceRecognizeToggle.setChecked(!faceRecognizeToggle.isChecked());
            // For example, "err 3001" gets the network-timeout toast, while "err 500" gets the
            // generic set-failed toast.
            if (error.contains("3001")) {
                ToastHelper.show(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastHelper.show(this, getResources().getString(R.string.set_status_failed));
            }
        }
    }

    boolean motionTrackPending = false;


    @Override
    public void onMotionTrackError(String error) {
        // Text containing "get====" marks a failed status load and shows the row's failed state.
        // Any other text is treated as a failed set and reverts the switch, which is done with its
        // listener still attached after motionTrackPending is raised.
        if (!error.contains("get====")) {
            motionTrackPending = true;
            motionTrackStb.setChecked(!motionTrackStb.isChecked());
            if (error.contains("3001")) {
                ToastHelper.show(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastHelper.show(this, getResources().getString(R.string.set_status_failed));
            }
        } else {
            motionTrackHelper.setState(motionTrackHelper, 2);
        }
    }

    @Override
    public void onHuaweiPushFailed(int result) {
        // The toast uses the application context and appends the code, so a result of 7 ends the
        // message with "(7)".
        ToastHelper.show(BaseApplication.context, getString(R.string.set_huawei_push_msg_status_fail) + "(" + result + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device is read again from the cache on every resume, so returning to this screen
        // refreshes all rows.
        device = DeviceCache.getInstance().getDevice(deviceId);
        LogUtil.e("velravik-push", "device :" + device);
        // With no cached device, all four loading rows show failed, and no request is sent until a
        // later resume finds the device.
        if (device == null) {
            msgPushHelper.setState(msgPushHelper, 2);
            motionTrackHelper.setState(motionTrackHelper, 2);
            humanDetectionHelper.setState(humanDetectionHelper, 2);
            babyCryHelper.setState(babyCryHelper, 2);
            return;
        } else {
            updateHuaweiPushVisibility();
        }
        // Push status is loaded inside updateHuaweiPushVisibility, so motion track, alarm settings
        // and, where it is supported, face recognition are requested here.
        motionTrackPresenter.getMotionTrackStatus(deviceId);
        alarmPresenter.loadAlarmSettings(deviceId, channelIndex);
        if (VelravikApplication.getInstance().isFaceRecognizeSupported()) {
            frsPresenter.getFRSState(deviceId);
        }
    }
}
