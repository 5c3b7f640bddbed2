/*
 * Drives a device's video page: live view, plus cloud or SD-card playback chosen by date from a
 * two-page pager. initData builds a PlayerPresenter over the SPlayer and its controller view, a
 * ControlPresenter for the function buttons, a PanePresenter for the PTZ and PSP pane, and, in
 * smart-home mode, a SettingPresenter; their callbacks come back into this fragment through the
 * interfaces it implements. The cloud and SD child fragments report to it through onCommunicate
 * and the ruler callbacks, and it passes those on to the player, while taps go to whichever page
 * the pager shows. Calls must come in order: syncAppendData runs initData before any presenter is
 * used, and onResume runs invokeResume only once isDataSynced is set.
 */
package com.garviza.video.plugin.playback;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.file.CaptureFileHelper;
import com.garviza.foundation.log.Logger;
import com.garviza.foundation.device.DeviceIdConverter;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.presenter.CallHandler;
import com.garviza.video.plugin.c314.call.presenter.CallHandlerImpl;
import com.garviza.video.plugin.c314.call.view.CallViewListener;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.garviza.video.plugin.c314.cloudsd.loader.CloudDaysLoader;
import com.garviza.video.plugin.c314.config.FeatureConfig;
import com.garviza.video.plugin.c314.control.view.AnimationUtils;
import com.garviza.video.plugin.c314.control.view.CloudSdPagerAdapter;
import com.garviza.video.plugin.c314.control.view.ControlViewListener;
import com.garviza.video.plugin.c314.control.view.FunctionControlListener;
import com.garviza.video.plugin.c314.control.view.FunctionControllerView;
import com.garviza.video.plugin.c314.control.view.PaneContainerView;
import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;
import com.garviza.video.plugin.c314.dialog.PspGuideDialog;
import com.garviza.video.plugin.c314.function.presenter.ControlPresenter;
import com.garviza.video.plugin.c314.function.presenter.ControlPresenterImpl;
import com.garviza.video.plugin.c314.function.presenter.PanePresenter;
import com.garviza.video.plugin.c314.function.presenter.PanePresenterImpl;
import com.garviza.video.plugin.c314.intro.PtzIntroView;
import com.garviza.video.plugin.c314.intro.TimeRulerIntroView;
import com.garviza.video.plugin.c314.menu.SettingsListener;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.garviza.video.plugin.c314.multichannelsamescreen.MultiChannelSameScreenActivity;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.MultiChanelSameScreenDialog;
import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;
import com.garviza.video.plugin.c314.player.view.PlayerViewListener;
import com.garviza.video.plugin.c314.playback.PlaybackViewContract;
import com.garviza.video.plugin.c314.push.PushListener;
import com.garviza.video.plugin.c314.push.PushPresenter;
import com.garviza.video.plugin.c314.remote.bean.IrRemoteBean;
import com.garviza.video.plugin.c314.setting.DeviceDeleteListener;
import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.garviza.video.plugin.c314.setting.SettingActivity2;
import com.garviza.video.plugin.c314.setting.presenter.SettingPresenter;
import com.garviza.video.plugin.c314.setting.presenter.SettingPresenterImpl;
import com.garviza.video.plugin.c314.setting.presenter.SettingViewListener;
import com.garviza.video.plugin.c314.setting.utils.MobileInfoUtils;
import com.garviza.video.plugin.c314.player.presenter.PlayerController;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.app.haique.calender.DatePickerDialog;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.player.SPlayer;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.ui.Utils;
import com.zendanor.video.preview.queue.DeviceApiClient;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.playback.mode.VideoMode;
import com.zendanor.video.common.util.DeviceTypeConverter;
import com.zendanor.video.device.videotype.BaseVideoFragment2;
import com.zendanor.video.dialog.DeviceShareDialog;
import com.zendanor.video.dialog.PipPermissionDialog;
import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.dialog.VoipCallDialog;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.preference.PreferenceHelper;
import com.zendanor.video.sdcard.entity.SdRecordInfo;
import com.zendanor.video.util.ToastHelper;
import com.zendanor.video.widget.RockerView;
import com.zendanor.video.widget.timeline.listener.ControlListener;
import com.zendanor.video.widget.timerule.TimeRuleUtil;
import com.google.gson.Gson;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * One object serves as the view for every presenter and as the listener for both child fragments.
 * A callback therefore reaches the presenter fields directly, and those fields are null until
 * initData has run.
 */
public class SpecialVideoFragment2 extends BaseVideoFragment2 implements
        PlayerViewListener, ControlViewListener, FunctionControlListener, SettingsListener,
        PlaybackViewContract, PushListener, ControlListener, CallViewListener, SettingViewListener, FragmentListener {
    /**
     * Shortest gap allowed between two accepted captures, checked against lastCaptureTime in
     * onClickCapture and onClickFunctionCapture. A tap 600 ms after the last accepted capture
     * shows the slow-down toast and captures nothing; a tap 1000 ms or more later goes through.
     */
    private static final int CAPTURE_INTERVAL_MS = 1000;

    /**
     * Event names that the child fragments pass as the name argument of onCommunicate. Each
     * selects one case there, and the object sent with it must have the type that case casts to.
     */
    public static final String UPDATE_CLOUD_INFO = "updateCloudInfo";
    public static final String START_CLOUD_VIDEO = "startCloudVideo";
    public static final String START_SDCARD_VIDEO = "startSDCardVideo";
    public static final String STOP_VIDEO = "stopVideo";
    public static final String TIME_CLOUD_RULER_DATA_CHANGED = "timeCloudRulerViewDataChanged";
    public static final String TIME_SDCARD_RULER_DATA_CHANGED = "timeSdcardRulerViewDataChanged";
    public static final String CLOUD_MESSAGE_SIGN_NULL = "cloudMessageSignNull";
    public static final String CLOUD_MESSAGE_SIGN_NO_CLOUD = "cloudMessageSignNoCloud";

    /**
     * Day span given to the SD date picker and to the SD fragment's record-period query in
     * pickDate.
     */
    private static final int SD_DATE_RANGE_DAYS = 60;
    /**
     * Day span given to the cloud date picker. The previous-day arrow keeps its own limit of today
     * minus 29 days.
     */
    private static final int CLOUD_DATE_RANGE_DAYS = 30;
    /**
     * The warning or tip dialog now on screen. Before a record-break or talk-break warning is
     * created, the one held here is dismissed, so only one warning is up at a time.
     */
    TipDialog tipDialog;
    /**
     * Result of ButterKnife.bind in onCreateView, cast to the generated binding type and handed to
     * the slide-guide and first-draw click listeners.
     */
    SpecialVideoFragment2_ViewBinding binding;
    /**
     * The live video in a floating window while the page is away, when the system lets it show.
     */
    FloatView floatWindow;
    /**
     * Remote-control data parsed by initInvokeIntent from the application's stored JSON when the
     * invoke intent asks for the remote control.
     */
    private IrRemoteBean irBean;
    boolean isReady;

    /**
     * Created in initData and null before it runs, which is why the lifecycle, back-press and
     * permission paths check it before use.
     */
    @Nullable
    public PlayerPresenter playerPresenter;
    protected ControlPresenter controlPresenter;
    protected PanePresenter panePresenter;
    protected PushPresenter pushPresenter;
    protected CallHandler callHandler;
    protected SettingPresenter settingPresenter;
    /**
     * Makes invokeResume subscribe the push presenter once for family shares, however often the
     * page resumes. setPushSubscribed can reset it.
     */
    private boolean pushSubscribed;
    /**
     * Set at the start of initFragments so the pager is built once. Whichever of
     * setSharePermission(true) or invokeResume calls initFragments first decides whether the SD
     * page exists; setFragmentsReady(false) lets a later call rebuild.
     */
    private boolean areFragmentsReady;
    /**
     * Pager page 0. Handlers that depend on the page pick this fragment when
     * mViewPager.getCurrentItem() is 0.
     */
    private SpecialCloudAndSDFragment2 cloudFragment;
    /**
     * Pager page 1. It stays null when initFragments builds a cloud-only pager, so most page-1
     * handlers check it first.
     */
    private SpecialCloudAndSDFragment2 sdFragment;

    /**
     * Built lazily in showDatePicker with whatever availableDates held at that moment, then
     * reused. onStop dismisses it if it is showing.
     */
    DatePickerDialog cloudDatePicker;
    /**
     * Rebuilt on each showSdDatePicker call with the days the SD card reports. onStop dismisses it
     * if it is showing.
     */
    DatePickerDialog sdDatePicker;
    /**
     * The day shown in mTvDay and queried in the child fragments. month is 1-based, as in
     * initData, where Calendar.MONTH + 1 is stored, and the arrows and pickers keep it 1-based.
     */
    private int year;
    private int month;
    private int day;
    protected CloudSdPagerAdapter pagerAdapter;
    /**
     * Created on the first thumbnail and reused afterwards. showCaptureThumb cancels both before
     * restarting them, so a fresh capture interrupts the fade of the previous one.
     */
    ObjectAnimator scaleAnimator;
    ObjectAnimator fadeAnimator;
    @BindView(R.id.capture_thumb_ver)
    protected RoundImageView captureThumb;
    @BindView(R.id.capture_thumb_rl_ver)
    protected RelativeLayout captureThumbRl;
    /**
     * Path of the thumbnail image, shown by Glide and opened in the gallery when isImageCapture is
     * true.
     */
    String capturePath;
    /**
     * Saved file of the last capture or recording, opened as video/mp4 through the FileProvider
     * when isImageCapture is false.
     */
    String captureSavePath;
    String savePath;
    /**
     * Taken from controlPresenter.isCaptureMode() when a thumbnail is shown. It decides whether
     * tapping the thumbnail opens the gallery or a video player.
     */
    boolean isImageCapture;
    private PopupWindow popupWindow;
    private MultiChanelSameScreenDialog multiScreenDialog;
    @BindView(R.id.ll_service_and_guard)
    protected LinearLayout llServiceAndGuard;
    @BindView(R.id.function_controller_view)
    protected FunctionControllerView mFunctionControllerView;
    @BindView(R.id.iv_cloud)
    protected ImageView mIvCloud;
    @BindView(R.id.iv_day_left)
    protected ImageView mIvDayLast;
    @BindView(R.id.iv_day_right)
    protected ImageView mIvDayNext;
    @BindView(R.id.iv_gap)
    protected ImageView mIvGap;
    @BindView(R.id.iv_sd)
    protected ImageView mIvSd;
    @BindView(R.id.ll_cloud_sd)
    protected LinearLayout mLlCloudSd;
    @BindView(R.id.pane_container_view)
    protected PaneContainerView mPaneContainerView;
    @BindView(R.id.player_controller_view)
    protected PlayerControllerView mPlayerControllerView;
    @BindView(R.id.rl_bottom)
    protected RelativeLayout mRlBottom;
    @BindView(R.id.rl_cloud_jump)
    protected RelativeLayout mRlCloudJump;
    @BindView(R.id.rl_share_no_permission)
    protected RelativeLayout mRlShareNoPermission;
    @BindView(R.id.tv_day)
    protected TextView mTvDay;
    @BindView(R.id.view_center)
    protected View mViewCenter;
    @BindView(R.id.view_pager_cloud_sd)
    protected ViewPager mViewPager;
    @BindView(R.id.splayer)
    protected SPlayer splayer;
    @BindView(R.id.tv_return_to_live_fab)
    TextView tvReturnToLiveFab;
    /**
     * Days that have cloud recordings. It is null until loaded; pickDate opens the cloud picker
     * only when it is non-empty.
     */
    List<String> availableDates;
    private VoipCallDialog voipDialog;
    private PipPermissionDialog pipPermissionDialog;
    private DeviceShareDialog deviceShareDialog;
    protected final String TAG = SpecialVideoFragment2.class.getSimpleName();
    private AnalyticsLogCache analyticsLogCache = AnalyticsLogCache.getInstance();
    /**
     * 上一次截图时间, 单位是 ms
     */
    private long lastCaptureTime = 0;
    /**
     * 屏幕方向: 1 是竖屏, 2 是横屏
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean sharePermission = false;
    /**
     * Set from the Boolean that comes with UPDATE_CLOUD_INFO in onCommunicate, and passed to the
     * order detail page.
     */
    private boolean isCloudOpened = false;
    /**
     * 标记对外部拉活的数据是否已经合入了
     */
    private boolean isDataSynced = false;
    /**
     * 标记是否已在 onResume 中执行 invokeResume
     */
    private volatile boolean isInvokeResumed = false;
    /**
     * 是否在后台
     */
    boolean isPaused;
    /**
     *获取当前日期
     */
     Calendar calendar = Calendar.getInstance();
     final int currentYear = calendar.get(Calendar.YEAR);
     final int currentMonth = calendar.get(Calendar.MONTH) + 1;
     final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Reads a per-device flag from the "lanuch_file" preferences, keyed by the converted device
     * id. A device with no entry reads true and gets the guide; showFirstLaunchGuide2 writes
     * false.
     */
    private boolean isFirstLaunch() {
        return BaseApplication.context.getSharedPreferences("lanuch_file", Context.MODE_PRIVATE)
                .getBoolean(DeviceIdConverter.convert(deviceId), true);
    }

    /**
     * Nothing to release here; onDestroy releases the presenters and the floating window.
     */
    @Override
    protected void onRelease() {
    }

    /**
     * Captures a local thumbnail into the capture flag file before leaving the page. With a device
     * list of at most four, every device is marked checked, the ids are stored joined by ";" (ids
     * A and B give "A;B;"), and the multi-channel page opens at once. A null list or more than
     * four devices opens the selection dialog, which is created once and reused.
     */
    final void doClickMultiScreen() {
        captureLocalThumb();
        List<Device> devices = DeviceCache.getInstance().getCompatibleDevicesListByDeviceId(
                VelravikApplication.getInstance().deviceId);

        // 设备数不超过 4 个时直接进入同屏显示页面
        boolean canJump2MultiChanelSameScreenActivity = devices != null && devices.size() <= 4;
        if (canJump2MultiChanelSameScreenActivity) {
            //保存选中设备 deviceId
            StringBuilder stringBuilder = new StringBuilder();
            for (Device devc : devices) {
                devc.deviceCheck = DeviceCheck.DEVICE_CHECKED;
                stringBuilder.append(devc.getDeviceId()).append(";");
            }
            String selectedIds = stringBuilder.toString();
            LogUtil.d(TAG, "doClickMultiScreen, local selected ids : " + selectedIds);
            PreferenceHelper.getInstance(getContext()).putString("multi_channel_same_screen_select_device_ids", selectedIds);
            // After sorting, the current device is moved to index 0 and the others keep their
            // sorted order, so the multi-channel page starts with the device the user was
            // watching.
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            List<Device> newDevices = new ArrayList<>();
            for (Device dev : devices) {
                if (dev.getDeviceId().equals(VelravikApplication.getInstance().deviceId)) {
                    newDevices.add(0, dev);
                } else {
                    newDevices.add(dev);
                }
            }
            MultiChannelSameScreenActivity.start(this.getContext(), newDevices);
        } else {
            if (multiScreenDialog == null) {
                multiScreenDialog = MultiChanelSameScreenDialog.create(this.getContext());
            }
            multiScreenDialog.show();
        }
    }

    /**
     * Tells the player the page is being left before opening order details. The service type comes
     * from the first product type, so currentDevice must be set and have at least one product
     * type.
     */
    final void openOrderDetail() {
        if (playerPresenter != null) {
            playerPresenter.onLeavePage();
        }
        OrderDetailWebViewActivity.start(getActivity(), deviceId, DeviceHelper.getServiceType(currentDevice.getProductTypes().get(0)),
                currentDevice.getAlias(), DeviceTypeConverter.convert(currentDevice.getDeviceType()),
                false, 0, isCloudOpened);
    }

    /**
     * The picker and its listeners are created on the first call only. A later change to
     * availableDates does not reach a picker that already exists.
     */
    final void showDatePicker() {
        if (cloudDatePicker == null) {
            if (availableDates != null) {
                cloudDatePicker = new DatePickerDialog(getActivity(), availableDates, CLOUD_DATE_RANGE_DAYS);
            } else {
                cloudDatePicker = new DatePickerDialog(getActivity(), null, CLOUD_DATE_RANGE_DAYS);
            }
            cloudDatePicker.setOnDateSelectedListener(new CloudDateSelectedListener(this));
            cloudDatePicker.setOnDismissListener(new CloudDatePickerDismissListener(this));
        }
        cloudDatePicker.show();
    }

    /**
     * Readies both presenters for adding a PSP, opens the pane if it is closed and switches it to
     * PSP. While panePresenter.isAddingPsp() holds, showCaptureView hands the next capture to
     * panePresenter.addPsp instead of showing a thumbnail.
     */
    private void showAddPspView() {
        controlPresenter.prepareAddPsp();
        panePresenter.prepareAddPsp();
        if (mPaneContainerView.getVisibility() != View.VISIBLE) {
            mPaneContainerView.showPane();
        }
        mPaneContainerView.switchToPsp();
        boolean hasGuard;
        // The guard rule repeated in several methods: in smart-home mode the current device must
        // exist and not be a shared one; otherwise the application's owner flag decides. Only then
        // is the service-and-guard row touched.
        if (VelravikApplication.isSmartHomeMode()) {
            hasGuard = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            hasGuard = VelravikApplication.getInstance().isDeviceOwner();
        }
        if (hasGuard) {
            llServiceAndGuard.setVisibility(View.GONE);
        }
    }

    final void openHouseGuardSetting() {
        if (playerPresenter != null) {
            playerPresenter.onLeavePage();
        }
        // The player is told the page is left first, as openOrderDetail and openSetting also do
        // before starting another screen.
        HouseGuardSettingActivity.start(getActivity(), deviceId);
    }

    /**
     * OK on the warning that stopping breaks the recording or talk: the video stops.
     */
    void confirmDialogAction() {
        if (playerPresenter != null) {
            playerPresenter.stopPlay(true);
        }
    }

    /**
     * OK on the capture tips: capture and record work from now on.
     */
    void confirmTipAction() {
        // Any value above 0 unlocks both capture and recording, since onClickCapture,
        // onClickFunctionCapture, onClickRecord and onClickFunctionRecord all check this key for >
        // 0.
        PreferenceHelper.getInstance(getContext()).putInt("capture_record_tips", 1);
    }

    /**
     * The first-launch guide goes on from the time ruler to the floating window.
     */
    void onClickSlideGuide() {
        getActivity().findViewById(R.id.intro_time_ruler_intro_view).setVisibility(View.GONE);
        getActivity().findViewById(R.id.intro_pip_window_frame).setVisibility(View.VISIBLE);
    }

    /**
     * The floating window's guide, the last of the first-launch guide, goes.
     */
    void onClickOverFirstDraw() {
        getActivity().findViewById(R.id.intro_pip_window_frame).setVisibility(View.GONE);
    }

    /**
     * The sleep button puts the awake camera to sleep and wakes the asleep one; the button shows
     * the camera's status as it comes.
     */
    void onClickSleep() {
        // Sends the opposite of the sleep button's selected state. The button is then reselected
        // by setSleepState, which selects it for state 1, so one tap asks for the other state.
        settingPresenter.setSleep(deviceId, !mFunctionControllerView.findViewById(R.id.function_sleep).isSelected());
    }

    @Override
    public void showCruiseTip() {
        // Skipped when the fragment is detached, since TipDialog.create needs a context.
        if (getContext() != null) {
            TipDialog.create(getContext()).setMessage(R.string.cruise_tip)
                    .setOnDialogClickListener(new SpecialVideoFragmentCruiseListener(this)).show();
        }
    }

    /**
     * The device leaves the account, as the settings' delete does.
     */
    @Override
    public void deleteDevice(String deviceId) {
        // The host activity must be a BaseActivity for this cast to succeed.
        DeviceDeleteListener.delete((BaseActivity) getActivity(), deviceId);
    }

    /**
     * Creates a new floating window on each call and keeps only the newest in floatWindow.
     * onResume and onDestroy close the one held here.
     */
    @Override
    public FloatView showFloatWindow() {
        floatWindow = new FloatView(getActivity(), splayer, new SpecialVideoFragmentFloatViewListener(this));
        floatWindow.show();
        return floatWindow;
    }

    /**
     * The same per-device pattern as isFirstLaunch, in the "psp_first_tip" preferences. Absent
     * means true, so the PSP guide shows before the first PSP toggle of each device.
     */
    private boolean isPspFirstTip() {
        return BaseApplication.context.getSharedPreferences("psp_first_tip", Context.MODE_PRIVATE)
                .getBoolean(DeviceIdConverter.convert(deviceId), true);
    }

    /**
     * Looks up the current device in the cache and asks the cloud service for its cloud state,
     * with subscription on the io scheduler. toDeviceChannels drops a null device, so a device
     * missing from the cache sends an empty channel list. The result and any error go to the two
     * action classes.
     */
    private void fetchCloudState() {
        Device device = DeviceCache.getInstance().getDevice(VelravikApplication.getInstance().deviceId);
        Velravik.get().getCloudService().getCloudState(1, toDeviceChannels(Arrays.asList(device)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CloudStateResultAction(this), new CloudStateErrorAction(this));
    }

    final void showBabyCryingIntro() {
        FrameLayout pipWindowFrame = getActivity().findViewById(R.id.intro_pip_window_frame);
        TextView babyCryingIntro = getActivity().findViewById(R.id.intro_baby_crying);
        babyCryingIntro.setVisibility(View.VISIBLE);
        // The pip frame's listener gets both views so that one tap can hide the intro and the
        // frame together.
        pipWindowFrame.setOnClickListener(new BabyCryingIntroClickListener(this, babyCryingIntro, pipWindowFrame));
    }

    private void showCaptureTips() {
        // The cancel button is hidden and outside touches are ignored, so the user has to answer
        // the tip. Its OK listener is what makes confirmTipAction store the flag.
        tipDialog = TipDialog.create(getContext()).setOkText(R.string.know).setCancelVisible(false)
                .setOnDialogClickListener(new SpecialVideoFragmentTipConfirmListener(this));
        tipDialog.setMessage(R.string.capture_tips);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    /**
     * Chains the three intro steps: the PTZ intro's click switches to the time-ruler intro, that
     * click moves on to the pip frame, and the frame's click closes the guide. The flag is written
     * as soon as the guide appears, so each device sees it once even if the user leaves part way.
     */
    private void showFirstLaunchGuide2() {
        PtzIntroView ptzIntroView = getActivity().findViewById(R.id.intro_ptz_intro_view);
        TimeRulerIntroView timeRulerIntroView = getActivity()
                .findViewById(R.id.intro_time_ruler_intro_view);
        FrameLayout pipWindowFrame = getActivity().findViewById(R.id.intro_pip_window_frame);
        ptzIntroView.setVisibility(View.VISIBLE);
        ptzIntroView.setOnClickListener(new SpecialVideoFragment2IntroSwitchClickListener(this, ptzIntroView, timeRulerIntroView));
        timeRulerIntroView.setOnClickListener(new SpecialVideoFragmentSlideGuideClickListener(binding, this));
        pipWindowFrame.setOnClickListener(new SpecialVideoFragmentOverFirstDrawClickListener(binding, this));
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("lanuch_file", Context.MODE_PRIVATE).edit();
        editor.putBoolean(DeviceIdConverter.convert(deviceId), false);
        editor.apply();
        LogUtil.d(TAG, "dev||firstGuide showFirstLaunchGuide() completed, saving evidence to SP");
    }

    private void showTalkTip() {
        if (getActivity() != null && getContext() != null) {
            RelativeLayout talkTip = getActivity().findViewById(R.id.intro_talk_tip);
            FrameLayout pipWindowFrame = getActivity().findViewById(R.id.intro_pip_window_frame);
            // Places the tip 2/5 of the screen width from the left, less 108 dp, and never below
            // 0. On a 1080 px wide screen at density 3: 1080 / 5 * 2 = 432, 108 dp = 324 px,
            // margin 108 px.
            int leftMargin = Math.max(0, Utils.screenWidth(getContext()) / 5 * 2 - Utils.dp2px(getContext(), 108f));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) talkTip.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            talkTip.setLayoutParams(layoutParams);
            talkTip.setVisibility(View.VISIBLE);
            pipWindowFrame.setVisibility(View.VISIBLE);
            pipWindowFrame.setOnClickListener(new TalkTipClickListener(this, talkTip, pipWindowFrame));
        }
    }

    void setNotification(boolean enable) {
        // The smart-home device id from the application is used here, not this fragment's
        // deviceId, and NotificationSwitchCallback gets the result.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getHostContext())
                .setNotification(VelravikApplication.getInstance().getSmartHomeDeviceId(), enable,
                        new NotificationSwitchCallback(this));
    }

    /**
     * Captures a frame into the per-device capture flag file. An old file is deleted first so the
     * new capture replaces it; a null file is logged and nothing is captured.
     */
    private void captureLocalThumb() {
        File file = CaptureFileHelper.getCaptureFlagFile(VelravikApplication.getInstance().getApplicationContext(), deviceId);
        if (file == null) {
            Logger.e(TAG, "captureLocalThumb, returned null");
            return;
        }
        if (file.exists()) {
            boolean delete = file.delete();
            LogUtil.d(TAG, "captureLocalThumb, delete capture flag  " + delete);
        }
        LogUtil.d(TAG, "captureLocalThumb, capture path:" + file.getPath());
        if (playerPresenter != null && !TextUtils.isEmpty(file.getPath())) {
            playerPresenter.capture(file.getPath());
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
        // Keeps the player's device id in step with the fragment's. Before initData the presenter
        // is null and only the base class stores the id.
        super.setDeviceId(deviceId);
        if (playerPresenter != null) {
            playerPresenter.setDeviceId(deviceId);
        }
    }

    /**
     * A screen that the cloud record page opened gives its result (face naming, 1001).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the cloud page gets activity results; the SD page and the base class do not.
        if (cloudFragment != null) {
            cloudFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refreshCloud() {
        if (cloudFragment != null) {
            cloudFragment.refreshCloud();
        }
    }

    @Override
    public void hideServiceGuard() {
        // Switches the function bar to mode 0 as well as hiding the service-and-guard row.
        mFunctionControllerView.setMode(0);
        llServiceAndGuard.setVisibility(View.GONE);
    }

    @Override
    public void retryCloudOnPlayVideo() {
        if (cloudFragment != null) {
            cloudFragment.retryCloudOnPlayVideo();
        } else {
            LogUtil.s(TAG, "retryCloudOnPlayVideo cloudRecordFragment == null");
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void showPipPermissionDialog() {
        // Shown only on API 23 and later. A dialog already open is dismissed first, so repeated
        // calls leave a single dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (pipPermissionDialog != null) {
                pipPermissionDialog.dismiss();
            }
            pipPermissionDialog = PipPermissionDialog.create(getContext())
                    .setMessage(R.string.smarthome_pip_permission_request)
                    .setOkText(R.string.smarthome_pip_permission_goto_set)
                    .setCancelText(R.string.smarthome_pip_permission_not_now)
                    .setOnDialogClickListener(new PipPermissionDialogListener(this));
            pipPermissionDialog.show();
        }
    }

    @Override
    public void onClickCapture() {
        // A stored value of 0 means the capture tips have not been confirmed: the tips dialog
        // shows and nothing is captured.
        Integer captureTips = PreferenceHelper.getInstance(getContext()).getInt("capture_record_tips", 0);
        if (captureTips > 0) {
            if (System.currentTimeMillis() - lastCaptureTime < CAPTURE_INTERVAL_MS) {
                ToastHelper.show(BaseApplication.context, R.string.please_slow);
                return;
            }
            // Editing in the pane is turned off before the capture. capture(null) passes no path,
            // unlike captureLocalThumb, which passes the flag file's path.
            panePresenter.setEditing(false);
            lastCaptureTime = System.currentTimeMillis();
            playerPresenter.capture(null);
        } else {
            showCaptureTips();
        }
    }

    @Override
    public void onClickTalkTip() {
        // The first tap only stores the flag and shows the talk tip. Talk starts or stops from the
        // second tap on.
        Integer talkTips = PreferenceHelper.getInstance(getContext()).getInt("show_talk_tips", 0);
        if (talkTips > 0) {
            if (playerPresenter != null) {
                playerPresenter.toggleTalk();
            }
        } else {
            PreferenceHelper.getInstance(getContext()).putInt("show_talk_tips", 1);
            showTalkTip();
        }
    }

    @Override
    public void onClickRecord() {
        // Same tips gate as capture, with no throttle: each confirmed tap toggles recording.
        Integer recordTips = PreferenceHelper.getInstance(getContext()).getInt("capture_record_tips", 0);
        if (recordTips > 0) {
            panePresenter.setEditing(false);
            playerPresenter.toggleRecord();
        } else {
            showCaptureTips();
        }
    }

    /**
     * A recording takes priority over a talk when choosing the warning, and either makes the user
     * confirm through SpecialVideoFragmentConfirmListener before anything stops. With neither
     * running, playback stops at once and an open pane is closed through the onClickPtz toggle.
     */
    @Override
    public void onClickStopAction() {
        if (playerPresenter != null && playerPresenter.isRecording()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = TipDialog.create(getContext()).setMessage(R.string.record_break_tip)
                    .setOnDialogClickListener(new SpecialVideoFragmentConfirmListener(this));
            tipDialog.show();
        } else if (playerPresenter != null && playerPresenter.isTalking()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = TipDialog.create(getContext()).setMessage(R.string.talk_break_tip)
                    .setOnDialogClickListener(new SpecialVideoFragmentConfirmListener(this));
            tipDialog.show();
        } else {
            if (playerPresenter != null) {
                playerPresenter.stopPlay(true);
            }
            if (mPaneContainerView.getVisibility() == View.VISIBLE) {
                onClickPtz();
            }
        }
    }

    /**
     * Called when the outside data has been merged. initData must come first because every later
     * step uses the presenters it builds. If onResume already ran without invoking resume, it is
     * done here, and isDataSynced is set last so that later onResume calls run invokeResume
     * themselves.
     */
    @Override
    public void syncAppendData() {
        initData();
        playerPresenter.onDataSynced();

        // onResume 中尚未执行 invokeResume 时在此补执行
        if (!isInvokeResumed) {
            LogUtil.d(TAG, "syncAppendData, not invoke resume so do it");
            invokeResume();
        }

        panePresenter.refresh();
        panePresenter.loadPsp();
        panePresenter.setDeleting(false);
        fetchCloudState();
        initCaptureThumbTouch(captureThumb);
        // Settings are loaded only in smart-home mode, the only mode in which initData creates
        // settingPresenter, and only for a device that is not offline.
        if (VelravikApplication.isSmartHomeMode() && null != currentDevice && currentDevice.getOnlineType() != OnlineType.OFFLINE) {
            settingPresenter.loadSettings(deviceId);
        }
        if (isFirstLaunch()) {
            LogUtil.d(TAG, "dev||firstGuide checkIsFirstLaunch() == true, show first time guide");
            showFirstLaunchGuide2();
        }

        boolean hasGuard;
        if (VelravikApplication.isSmartHomeMode()) {
            hasGuard = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            hasGuard = VelravikApplication.getInstance().isDeviceOwner();
        }
        // 查询消息推送开关
        if (hasGuard && ((SpecialVideoActivity) getActivity()).needQueryPushSwitch()) {
            queryPushSwitch();
        }
        isDataSynced = true;
    }

    /**
     * Same flow as onClickCapture: tips gate, then the CAPTURE_INTERVAL_MS throttle, then a
     * capture with no path.
     */
    @Override
    public void onClickFunctionCapture() {
        Integer captureTips = PreferenceHelper.getInstance(getContext()).getInt("capture_record_tips", 0);
        if (captureTips > 0) {
            if (System.currentTimeMillis() - lastCaptureTime < CAPTURE_INTERVAL_MS) {
                ToastHelper.show(BaseApplication.context, R.string.please_slow);
                return;
            }
            panePresenter.setEditing(false);
            lastCaptureTime = System.currentTimeMillis();
            playerPresenter.capture(null);
        } else {
            showCaptureTips();
        }
    }

    /**
     * Same warning order as onClickStopAction, but confirming through
     * SpecialVideoFragmentFourListener leads on to the multi-screen flow instead of only stopping.
     */
    @Override
    public void onClickMultiScreen() {
        if (playerPresenter != null && playerPresenter.isRecording()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = TipDialog.create(getContext()).setMessage(R.string.record_break_tip)
                    .setOnDialogClickListener(new SpecialVideoFragmentFourListener(this));
            tipDialog.show();
        } else if (playerPresenter != null && playerPresenter.isTalking()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = TipDialog.create(getContext()).setMessage(R.string.talk_break_tip)
                    .setOnDialogClickListener(new SpecialVideoFragmentFourListener(this));
            tipDialog.show();
        } else {
            doClickMultiScreen();
        }
    }

    @Override
    public void onClickPtz() {
        boolean hasGuard;
        if (VelravikApplication.isSmartHomeMode()) {
            hasGuard = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            hasGuard = VelravikApplication.getInstance().isDeviceOwner();
        }
        // An open pane is closed whichever tab it shows, so onPause and onClickStopAction use this
        // method to close it. The service row goes back to VISIBLE on close and to INVISIBLE on
        // open, which keeps its space in the layout.
        if (mPaneContainerView.getVisibility() == View.VISIBLE) {
            controlPresenter.setPspSelected(false);
            controlPresenter.setPtzSelected(false);
            mPaneContainerView.hidePane();
            if (hasGuard) {
                llServiceAndGuard.setVisibility(View.VISIBLE);
            }
        } else {
            controlPresenter.setPspSelected(false);
            controlPresenter.setPtzSelected(true);
            mPaneContainerView.showPane();
            mPaneContainerView.switchToPtz();
            // Cruise settings are requested each time the PTZ pane opens.
            settingPresenter.loadCruise(deviceId);
            if (hasGuard) {
                llServiceAndGuard.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClickFunctionRecord() {
        Integer recordTips = PreferenceHelper.getInstance(getContext()).getInt("capture_record_tips", 0);
        if (recordTips > 0) {
            panePresenter.setEditing(false);
            playerPresenter.toggleRecord();
        } else {
            showCaptureTips();
        }
    }

    @Override
    public void onClickCustomerService() {
        if (getActivity() != null) {
            CustomerServiceWebViewActivity.start(getActivity());
        } else {
            Logger.e(TAG, "doClickCustomerService, getActivity is null");
        }
    }

    /**
     * On the first toggle for a device, the flag is cleared and the PSP guide dialog shows instead
     * of the pane; the user has to toggle again to open it. Afterwards it toggles like onClickPtz,
     * with PSP selected.
     */
    @Override
    public void togglePsp() {
        Logger.d(TAG, "doClickPsp");
        if (isPspFirstTip()) {
            BaseApplication.context.getSharedPreferences("psp_first_tip", Context.MODE_PRIVATE).edit()
                    .putBoolean(DeviceIdConverter.convert(deviceId), false).apply();
            PspGuideDialog.create(getContext()).setCancelEnable(false)
                    .setImage(R.drawable.psp_guide_tip).setButtonText(R.string.know)
                    .setDetail(R.string.psp_guide_detail)
                    .setTitleText(R.string.psp_guide).setOnDialogClickListener(new PspGuideDialogListener(this)).show();
            return;
        }
        boolean hasGuard;
        if (VelravikApplication.isSmartHomeMode()) {
            hasGuard = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            hasGuard = VelravikApplication.getInstance().isDeviceOwner();
        }
        if (mPaneContainerView.getVisibility() == View.VISIBLE) {
            controlPresenter.setPtzSelected(false);
            controlPresenter.setPspSelected(false);
            mPaneContainerView.hidePane();
            if (hasGuard) {
                llServiceAndGuard.setVisibility(View.VISIBLE);
            }
        } else {
            controlPresenter.setPtzSelected(false);
            controlPresenter.setPspSelected(true);
            mPaneContainerView.showPane();
            mPaneContainerView.switchToPsp();
            if (hasGuard) {
                llServiceAndGuard.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Resumes the player and pane presenters, then lays out the page by share type. Family shares
     * hide the cloud jump, the centre view and the service row, and subscribe to pushes once.
     * Other users see the cloud and SD area, and initFragments(false) builds both pages if no
     * pager exists yet. A pending invoke intent is then consumed and an incoming call checked.
     */
    private void invokeResume() {
        playerPresenter.onResume();
        panePresenter.onResume();
        // 家庭分享设备隐藏部分入口
        if ("family".equals(VelravikApplication.getInstance().getShareType())) {
            mViewCenter.setVisibility(View.GONE);
            mRlCloudJump.setVisibility(View.GONE);
            llServiceAndGuard.setVisibility(View.GONE);
            if (!pushSubscribed) {
                pushSubscribed = true;
                pushPresenter = new PushPresenter(this);
                pushPresenter.subscribe(1005, deviceId);
            }

        } else {
            mViewCenter.setVisibility(View.VISIBLE);
            mRlCloudJump.setVisibility(View.VISIBLE);
            // The service row comes back only in live mode with the pane closed, so a resume
            // during playback or with the pane open leaves it as it was.
            if (PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE.equals(playerPresenter.getPlayerMode())) {
                if (mPaneContainerView.getVisibility() != View.VISIBLE) {
                    llServiceAndGuard.setVisibility(View.VISIBLE);
                }
            }

            mRlBottom.setVisibility(View.VISIBLE);
            mLlCloudSd.setVisibility(View.VISIBLE);
            mRlShareNoPermission.setVisibility(View.GONE);

            initFragments(false);
        }
        initInvokeIntent();

        callHandler.checkCall(deviceId);
    }

    @Override
    public boolean onBackPressed() {
        // The player decides whether it consumed the back press; before initData the base class
        // handles it.
        if (playerPresenter != null) {
            return playerPresenter.onBackPressed();
        } else {
            LogUtil.s(TAG, "SpecialVideoFragment2 onBackPressed IPlayerPresenter == null so we call super");
            return super.onBackPressed();
        }
    }

    @OnClick(R.id.capture_thumb_ver)
    public void onClickCaptureThumbVer() {
        LogUtil.d(TAG, "onClickCaptureThumb");
        // isImageCapture, set in showCaptureView, decides between the gallery at index 0 for a
        // picture and an external video player for a recording.
        if (isImageCapture) {
            if (getActivity() != null) {
                new Media(Uri.fromFile(new File(capturePath))).setMediaType(MediaType.IMAGE);
                Intent intent = new Intent(getActivity(), GalleryExplore.class);
                intent.putExtra("currentPlayingIndex", 0);
                startActivity(intent);
            } else {
                Logger.e(TAG, "onClickCaptureThumbVer, capture, activity == null");
            }
        } else {
            if (getActivity() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A file:// URI may not leave the app: the player gets a content URI that it may read.
                intent.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.garviza.video.plugin.fileprovider",
                        new File(captureSavePath)), "video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                Logger.e(TAG, "onClickCaptureThumbVer, record activity == null");
            }
        }
    }

    /**
     * The same record and talk warnings as onClickStopAction; confirming through
     * SpecialVideoFragment2ConfirmListener goes on to the cloud page. openCloudService comes
     * through here as well.
     */
    @OnClick(R.id.rl_cloud_jump)
    void onClickCloudJump() {
        // 如果正在录像则需要提示保存
        if (playerPresenter != null && playerPresenter.isRecording()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = TipDialog.create(getContext()).setMessage(R.string.record_break_tip)
                    .setOnDialogClickListener(new SpecialVideoFragment2ConfirmListener(this));
            tipDialog.show();
        } else if (playerPresenter != null && playerPresenter.isTalking()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = TipDialog.create(getContext()).setMessage(R.string.talk_break_tip)
                    .setOnDialogClickListener(new SpecialVideoFragment2ConfirmListener(this));
            tipDialog.show();
        } else {
            openOrderDetail();
        }
    }


    /**
     * Same pattern as onClickCloudJump, with SpecialVideoFragment2HouseGuardListener continuing to
     * the house guard settings.
     */
    @OnClick(R.id.rl_guard_jump)
    void onClickGuardJump() {
        // 如果正在录像则需要提示保存
        if (playerPresenter != null && playerPresenter.isRecording()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = TipDialog.create(getContext()).setMessage(R.string.record_break_tip)
                    .setOnDialogClickListener(new SpecialVideoFragment2HouseGuardListener(this));
            tipDialog.show();
        } else if (playerPresenter != null && playerPresenter.isTalking()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = TipDialog.create(getContext()).setMessage(R.string.talk_break_tip)
                    .setOnDialogClickListener(new SpecialVideoFragment2HouseGuardListener(this));
            tipDialog.show();
        } else {
            openHouseGuardSetting();
        }
    }


    @Override
    public void onClickHD() {
        // Page 0 is the cloud page and any other is SD, matching the order initFragments adds them
        // in; a missing page makes the tap do nothing.
        if (mViewPager.getCurrentItem() == 0) {
            if (cloudFragment != null) {
                cloudFragment.onClickHD();
            }
        } else {
            if (sdFragment != null) {
                sdFragment.onClickHD();
            }
        }
    }

    @OnClick(R.id.tv_return_to_live_fab)
    void onClickReturnToLive() {
        // Unlike most handlers it does not check playerPresenter, so it expects initData to have
        // run.
        playerPresenter.returnToLive();
    }

    @Override
    public void onClickSuperQuality() {
        if (mViewPager.getCurrentItem() == 0) {
            if (cloudFragment != null) {
                cloudFragment.onClickSuperQuality();
            }
        } else {
            if (sdFragment != null) {
                sdFragment.onClickSuperQuality();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored before the player is told, since showCaptureView and onPlayerModeChanged read the
        // field. The controller view is turned only when orientation sync is enabled and its own
        // orientation differs.
        orientation = newConfig.orientation;
        if (playerPresenter != null) {
            playerPresenter.onConfigurationChanged(newConfig);
        }
        if (VelravikApplication.isOrientationSyncEnabled()) {
            if (mPlayerControllerView != null) {
                if (mPlayerControllerView.getOrientation() != orientation) {
                    mPlayerControllerView.changeOrientation(orientation);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. ButterKnife then fills the @BindView fields, so every view
        // field is null before this point.
        rootView = LayoutInflater.
                from(context).
                inflate(R.layout.fragment_special_video2, null);
        rootView.setKeepScreenOn(true);
        binding = (SpecialVideoFragment2_ViewBinding) ButterKnife.bind(this, rootView);
        analyticsLogCache.addStartupLog("SpecialVideoFragment  onCreateView");
        LogUtil.d(TAG, "onCreateView");
        callHandler = new CallHandlerImpl(this);
        // Portrait is locked here until onPlayStateChanged sees RUNNING and lets the sensor rotate
        // the screen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AnimationUtils.init(getContext().getApplicationContext());
        if (mPaneContainerView != null) {
            // The pane container gets this fragment so it can call back into it.
            mPaneContainerView.setIncludeFragment(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Presenters are released before the fragment unregisters from EventBus and before the
        // base class is destroyed. The player is released for this device id and then destroyed.
        if (panePresenter != null) {
            panePresenter.destroy();
        }
        if (playerPresenter != null) {
            playerPresenter.release(deviceId);
            playerPresenter.destroy(true);
        }
        if (floatWindow != null) {
            floatWindow.closePip();
        }
        if (settingPresenter != null) {
            settingPresenter.release(deviceId);
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Shows the no-permission row in place of the cloud and SD area.
        mRlBottom.setVisibility(View.VISIBLE);
        mLlCloudSd.setVisibility(View.GONE);
        mRlShareNoPermission.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPaused is set before the presenters pause.
        isPaused = true;
        if (playerPresenter != null) {
            playerPresenter.onPause();
        }
        if (null != panePresenter) {
            panePresenter.onPause();
        }
        if (null != currentDevice && currentDevice.getOnlineType() != OnlineType.OFFLINE) {
            Logger.d(TAG, "onPause");
        }
        // An open pane is closed before leaving, through the pan-tilt toggle, which shows no guide.
        if (mPaneContainerView.getVisibility() == View.VISIBLE) {
            onClickPtz();
        }
    }

    /**
     * Only the record-audio request is handled, and only when its first permission is
     * RECORD_AUDIO. A grant starts the talk at once: toggle, audio capture, running state. A
     * denial with no rationale to show, as after "don't ask again", sends the user to the app's
     * permission settings; any other denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || grantResults == null || getActivity() == null) {
            Logger.w(TAG, "onRequestPermissionsResult, (permissions == null || grantResults == null || getActivity() == null)");
            return;
        }

        // 处理录音权限
        if (requestCode == PlayerPresenter.REQUEST_RECORD_AUDIO) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    playerPresenter.toggleTalk();
                    playerPresenter.startAudioCapture();
                    playerPresenter.setTalkingState(PlayState.RUNNING);
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                        MobileInfoUtils.jumpSettingPermission(getActivity());
                    } else {
                        if (getActivity() != null) {
                            ToastHelper.showLong(BaseApplication.context, R.string.permission_deny);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device id is read again from the application on each resume, so a device chosen
        // elsewhere takes over here.
        setDeviceId(VelravikApplication.getInstance().deviceId);
        isPaused = false;
        if (floatWindow != null) {
            floatWindow.closePip();
        }
        // Both button rows stay disabled until the play state or device status enables them.
        mPlayerControllerView.setBtnEnable(false);
        mFunctionControllerView.setBtnEnable(false);

        // 外部数据合入之前不执行 invokeResume
        if (isDataSynced) {
            invokeResume();
            isInvokeResumed = true;
            LogUtil.d(TAG, "onResume, had synced data and exec invoke resume");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Open pickers are dismissed so that none is left over a stopped page.
        if (null != cloudDatePicker && cloudDatePicker.isShowing()) {
            cloudDatePicker.dismiss();
        }
        if (null != sdDatePicker && sdDatePicker.isShowing()) {
            sdDatePicker.dismiss();
        }
    }


    @Override
    public void openCloudService() {
        onClickCloudJump();
    }

    @OnClick(R.id.tv_day)
    public void pickDate() {
        // On the cloud page, a missing date list starts a load from today over 31 days. The picker
        // opens only if availableDates is already non-empty when checked, so while loading the tap
        // shows nothing. On the SD page the SD fragment is asked for record periods over
        // SD_DATE_RANGE_DAYS, and showSdDatePicker takes the days to offer.
        if (mViewPager.getCurrentItem() == 0) {
            if (availableDates == null) {
                new CloudDaysLoader(new SpecialVideoFragment2CloudListener(this)).load(deviceId, 1, currentYear, currentMonth, currentDay, 31);
            }
            if (availableDates != null && !availableDates.isEmpty()) {
                // 云录像使用带可选日期的 DatePicker
                showDatePicker();
            }
        } else if (sdFragment != null) {
            sdFragment.queryRecordPeriods(SD_DATE_RANGE_DAYS);
        }
    }

    /**
     * The SD picker covers SD_DATE_RANGE_DAYS and offers the days that the card holds recordings of.
     */
    public void showSdDatePicker(List<String> recordDays) {
        // A new picker is built each time so that it holds the days just reported.
        sdDatePicker = new DatePickerDialog(getActivity(), recordDays, SD_DATE_RANGE_DAYS);
        sdDatePicker.setOnDateSelectedListener(new SdDateSelectedListener(this));
        sdDatePicker.setOnDismissListener(new SdDatePickerDismissListener(this));
        sdDatePicker.show();
    }


    /**
     * 日期前一天
     */
    @OnClick(R.id.iv_day_left)
    public void pickDateLast() {
//当前日期减一天
        String day = TimeRuleUtil.getDateBefore( year + "-" + month + "-" + this.day,1);
        // Steps one day back from the shown date and compares it as a string with today minus 29
        // days, which allows 30 days counting today. A day before that limit disables the arrow
        // and leaves everything unchanged. Landing on the limit disables the arrow but still
        // moves.
        String earliest = TimeRuleUtil.getDateBefore(TimeRuleUtil.getToday(),29);
        if (day.compareTo(earliest)<0){//  day<earliest
            mIvDayLast.setEnabled(false);
            mIvDayLast.setAlpha(0.3f);
            return;
        }
        if (day.compareTo(earliest)==0){
            mIvDayLast.setEnabled(false);
            mIvDayLast.setAlpha(0.3f);
        }
        // Any backward step leaves a later day, so the next-day arrow is turned back on.
        mIvDayNext.setEnabled(true);
        mIvDayNext.setAlpha(1f);
        // The stepped date string is split on "-" into year, month and day, which keeps month
        // 1-based for mTvDay and the queries.
        String[] items= day.split("-");
        year=Integer.valueOf(items[0]);
        month=Integer.valueOf(items[1]);
        this.day=Integer.valueOf(items[2]);
         mTvDay.setText(String.format(getString(R.string.date_month_day), String.valueOf(month), String.valueOf(this.day)));

        // Both pages are queried whatever page is shown, so switching pages shows the same day.
        if (cloudFragment != null) {
            cloudFragment.queryDayRecord(year,month,this.day);
        } else {
            Logger.e(TAG, "pickDateLast, cloud fragment == null");
        }
        if (sdFragment != null) {
            sdFragment.queryDayRecord(year,month,this.day);
        } else {
            Logger.e(TAG, "pickDateLast, local fragment == null");
        }
    }

    /**
     * 日期下一天
     */
    @OnClick(R.id.iv_day_right)
    public void pickDateNext() {
        //当前日期加一天
        String day = TimeRuleUtil.getDateBefore( year + "-" + month + "-" + this.day,-1);
        // Steps one day forward (getDateBefore with -1) and compares with today. A later day
        // disables the arrow and changes nothing; reaching today disables it but still moves.
        if(day.compareTo(TimeRuleUtil.getToday())>0){
            mIvDayNext.setEnabled(false);
            mIvDayNext.setAlpha(0.3f);
            return;
        }
        if(day.compareTo(TimeRuleUtil.getToday())==0){
            mIvDayNext.setEnabled(false);
            mIvDayNext.setAlpha(0.3f);
        }
        // Any forward step leaves an earlier day, so the previous-day arrow is turned back on.
        mIvDayLast.setEnabled(true);
        mIvDayLast.setAlpha(1f);
        String[] items= day.split("-");
        year=Integer.valueOf(items[0]);
        month=Integer.valueOf(items[1]);
        this.day=Integer.valueOf(items[2]);
         mTvDay.setText(String.format(getString(R.string.date_month_day), String.valueOf(month), String.valueOf(this.day)));

        if (cloudFragment != null) {
            cloudFragment.queryDayRecord(year,month,this.day);
        } else {
            Logger.e(TAG, "pickDateNext, cloud fragment == null");
        }
        if (sdFragment != null) {
            sdFragment.queryDayRecord(year,month,this.day);
        } else {
            Logger.e(TAG, "pickDateNext, local fragment == null");
        }
    }

    @Override
    public void onClickMute() {
        // Sent to the shown page, as for HD and full screen.
        if (mViewPager.getCurrentItem() == 0) {
            if (cloudFragment != null) {
                cloudFragment.onClickMute();
            }
        } else {
            if (sdFragment != null) {
                sdFragment.onClickMute();
            }
        }
    }

    @Override
    protected void initData() {
        LogUtil.d(TAG, "initData");
        analyticsLogCache.addStartupLog("BaseVideoFragment  onCreateView");
        // The device is taken from the cache. It is also given to DeviceApiClient, but only when
        // found.
        currentDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (currentDevice != null) {
            DeviceApiClient.INSTANCE.setCurrentDevice(currentDevice);
        }
        // A fragment created without a video mode plays as ONLINE_IPC.
        if (videoType == null) {
            videoType = VideoMode.ONLINE_IPC;
        }
        // The player starts with its buttons disabled until playback runs. Its width is the screen
        // width and its height is PlayerPresenter.DEFAULT_HEIGHT.
        playerPresenter = new PlayerPresenter(this, videoType, splayer, mPlayerControllerView);
        playerPresenter.setBtnEnable(false);
        playerPresenter.setPausePlayBtnEnable(false);
        playerPresenter.setDeviceId(deviceId);
        playerPresenter.setVideoType(videoType);
        playerPresenter.setVideoSize(getResources().getDisplayMetrics().widthPixels, PlayerPresenter.DEFAULT_HEIGHT);
        //  功能按钮控制类
        controlPresenter = new ControlPresenterImpl(this, mFunctionControllerView);
        //  PSP面板 控制类
        panePresenter = new PanePresenterImpl(getContext(), this, mPaneContainerView);
        panePresenter.setDevice(currentDevice);
        panePresenter.setDeviceId(deviceId);
        // settingPresenter exists only in smart-home mode; elsewhere it stays null.
        if (VelravikApplication.isSmartHomeMode()) {
            settingPresenter = new SettingPresenterImpl(this);
        }

        // The date starts at today with month 1-based. The next-day arrow starts disabled because
        // no later day exists.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        day = c.get(Calendar.DAY_OF_MONTH);
        month = c.get(Calendar.MONTH) + 1;
        mTvDay.setText(String.format(getString(R.string.date_month_day), String.valueOf(month), String.valueOf(day)));
        mIvDayNext.setEnabled(false);
        mIvDayNext.setAlpha(0.3f);

    }

    @Override
    public void loadCloudRecord() {
        // Nothing loads until the pager exists and a device id is set.
        if (cloudFragment != null) {
            if (deviceId != null) {
                cloudFragment.loadRecord(deviceId, 0L, -1L);
            }
        }
    }

    @Override
    public void setTalkingState(PlayState playState) {
        LogUtil.d(TAG, "setTalkingState, state: " + playState);
        mFunctionControllerView.setTalkingState(playState);
    }

    @OnClick(R.id.iv_cloud)
    void switchCloudFragment() {
        // Indexes 0 and 1 match the cloud and SD order from initFragments; on a cloud-only pager
        // the SD icon is hidden.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.iv_sd)
    void switchSdFragment() {
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onClickFullScreen() {
        if (mViewPager.getCurrentItem() == 0) {
            if (cloudFragment != null) {
                cloudFragment.onClickFullScreen();
            }
        } else {
            if (sdFragment != null) {
                sdFragment.onClickFullScreen();
            }
        }
    }

    public PlayerPresenter.PlayerMode getPlayerMode() {
        // Before initData the page counts as live.
        if (playerPresenter == null) {
            return PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE;
        } else {
            return playerPresenter.getPlayerMode();
        }
    }

    public boolean isNightMode() {
        Configuration configuration = getResources().getConfiguration();
        // Only the night bits of uiMode are read. An undefined night mode counts as day, like
        // UI_MODE_NIGHT_NO.
        int currentNightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                //day  白天模式
                return false;
            case Configuration.UI_MODE_NIGHT_YES:
                //night 夜间模式
                return true;
        }
        return false;
    }

    @Override
    public boolean isTalking() {
        if (playerPresenter != null) {
            return playerPresenter.isTalking();
        }
        return false;
    }

    public void queryPushSwitch() {
        // The push switch of the application's current device is fetched, and the result and any
        // error are delivered on the Android main thread.
        Velravik.get().getPushStatusService().getMsgPushSwitch(1, VelravikApplication.getInstance().deviceId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PushSwitchResultAction(this), new PushSwitchErrorAction(this));
    }

    @Override
    public void openSetting(String targetDeviceId) {
        if (playerPresenter != null) {
            playerPresenter.onLeavePage();
        }
        Logger.i(TAG, "isSettingUISingle=" + FeatureConfig.isSettingUISingle());
        // The single settings screen is opened for this fragment's deviceId, the other for the
        // targetDeviceId passed in.
        if (FeatureConfig.isSettingUISingle()) {
            SettingActivity.start(getActivity(), deviceId);
        } else {
            SettingActivity2.start(getActivity(), targetDeviceId);
        }
    }

    public boolean isFragmentsReady() {
        return areFragmentsReady;
    }

    /**
     * One channel per non-null device, each with channel number 1. A null list or only null
     * devices gives an empty list.
     */
    private static List<DeviceChannel> toDeviceChannels(List<Device> devices) {
        List<DeviceChannel> deviceChannels = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                if (device != null) {
                    deviceChannels.add(new DeviceChannel(device.getDeviceId(), 1));
                }
            }
        }
        return deviceChannels;
    }

    @Override
    public void setRecordingState(boolean isRecording) {
        LogUtil.d(TAG, "setRecordingState, is recording: " + isRecording);
        mFunctionControllerView.setRecordSelected(isRecording);
    }

    @Override
    public void moveToBack(boolean nonRoot) {
        getActivity().moveTaskToBack(nonRoot);
    }

    @Override
    public void onPlayStopped(int mask) {
        // The pane is closed and the PTZ and PSP buttons deselected once playback stops; the
        // service row returns only for users who pass the guard rule.
        mPaneContainerView.hidePane();
        boolean hasGuard;
        if (VelravikApplication.isSmartHomeMode()) {
            hasGuard = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            hasGuard = VelravikApplication.getInstance().isDeviceOwner();
        }
        if (hasGuard) {
            llServiceAndGuard.setVisibility(View.VISIBLE);
        }
        controlPresenter.setPtzSelected(false);
        controlPresenter.setPspSelected(false);
    }


    @Override
    public void onPaneShown() {
        panePresenter.onPaneShown();
    }

    @Override
    public void onPaneHidden() {
        panePresenter.onPaneHidden();
    }

    @Override
    public boolean isRecording() {
        if (playerPresenter != null) {
            return playerPresenter.isRecording();
        }
        return false;
    }

    /**
     * The flag is set before anything is built, so later calls return at once. An existing adapter
     * is cleared and reused. Cloud-only mode builds one page and hides the SD icon and gap;
     * otherwise both pages are built and a page listener is added, so only the two-page pager
     * reports page changes.
     */
    protected void initFragments(boolean justUseCloudOnly) {
        if (areFragmentsReady) {
            return;
        }
        areFragmentsReady = true;

        if (pagerAdapter != null) {
            pagerAdapter.clear();
        } else {
            pagerAdapter = new CloudSdPagerAdapter(getActivity().getSupportFragmentManager());
        }

        if (justUseCloudOnly) {
            sdFragment = null;
            cloudFragment = SpecialCloudAndSDFragment2.newInstance(deviceId, VideoMode.CLOUD);
            cloudFragment.setListener(this);
            pagerAdapter.addFragment(cloudFragment, SpecialVideoFragment2.CLOUD_FRAGMENT_TAG);
            mIvSd.setVisibility(View.GONE);
            mIvGap.setVisibility(View.GONE);
        } else {
            cloudFragment = SpecialCloudAndSDFragment2.newInstance(deviceId, VideoMode.CLOUD);
            cloudFragment.setListener(this);
            sdFragment = SpecialCloudAndSDFragment2.newInstance(deviceId, VideoMode.DISK);
            sdFragment.setListener(this);
            pagerAdapter.addFragment(cloudFragment, SpecialVideoFragment2.CLOUD_FRAGMENT_TAG);
            pagerAdapter.addFragment(sdFragment, SpecialVideoFragment2.SDCARD_FRAGMENT_TAG);
            mIvSd.setVisibility(View.VISIBLE);
            mIvGap.setVisibility(View.VISIBLE);
            mIvCloud.setSelected(true);
            mIvSd.setSelected(false);
            mViewPager.addOnPageChangeListener(new CloudSdPageChangeListener(this));
        }

        mIvCloud.setSelected(true);

        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * The next three setters let callers reset the sync, resume and pager flags that onResume,
     * syncAppendData and initFragments test.
     */
    public void setDataSynced(boolean isDataSynced) {
        this.isDataSynced = isDataSynced;
    }

    public void setInvokeResumed(boolean isInvokeResumed) {
        this.isInvokeResumed = isInvokeResumed;
    }

    public void setFragmentsReady(boolean areFragmentsReady) {
        this.areFragmentsReady = areFragmentsReady;
    }

    void onPageSelected(int position) {
        // Page changes matter only during playback: the player is told the new position and both
        // child fragments reset their play state. In live mode a page change only shows the other
        // list.
        if (!PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE.equals(playerPresenter.getPlayerMode())) {
            LogUtil.d(TAG, "--onPlayVideo -->onPageSelected  KEY_STOP_VIDEO  ");
            playerPresenter.onPageSelected(position);
            if (sdFragment != null) {
                sdFragment.resetPlayState();
            }
            if (cloudFragment != null) {
                cloudFragment.resetPlayState();
            }
        }
    }
    @Override
    public void startServiceIntent(Intent intent) {
        getActivity().startService(intent);
    }

    private static final int MODE_NORMAL = 0;
    private static final int MODE_ALTERNATE = 1;

    /**
     * 弹出 VoipCallDialog
     *
     * @param voipCallMode
     */
    @Override
    public void showVoipCallDialog(int voipCallMode) {
        // Shown only on API 23 and later, and not when the app may already draw overlays.
        // callHandler decides per device and mode whether the missed-call dialog is due; an older
        // dialog is dismissed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(getContext())) {
                return;
            }
            boolean shouldShowVoipCallDialog = callHandler.shouldShowVoipCallDialog(getContext(), voipCallMode,
                    DeviceIdConverter.convert(deviceId));
            if (!shouldShowVoipCallDialog) {
                return;
            }

            if (voipDialog != null) {
                voipDialog.dismiss();
            }
            voipDialog = VoipCallDialog.create(getContext())
                    .setTitleText(R.string.have_one_voip_call_missed)
                    .setMessage(R.string.have_one_voip_call_missed_tip)
                    .setCancelText(R.string.smarthome_pip_permission_not_now)
                    .setOkText(R.string.smarthome_pip_permission_goto_set)
                    .setOnDialogClickListener(new VoipCallDialogListener(this));
            voipDialog.show();
        }
    }

    @Override
    public void setSharePermission(boolean sharePermission) {
        // With permission, only the cloud page is built, through initFragments(true). Without it
        // the no-permission row takes the place of the cloud and SD area.
        this.sharePermission = sharePermission;
        mRlBottom.setVisibility(View.VISIBLE);
        if (this.sharePermission) {
            mRlShareNoPermission.setVisibility(View.GONE);
            mLlCloudSd.setVisibility(View.VISIBLE);
            initFragments(true);
        } else {
            mRlShareNoPermission.setVisibility(View.VISIBLE);
            mLlCloudSd.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSleepState(int sleepState) {
        LogUtil.d(TAG, "setSleepState, state: " + sleepState);
        // State 1 selects the sleep button; any other value deselects it.
        mFunctionControllerView.setSleepSelected(sleepState == 1);
    }

    @Override
    public void onPtzStop(PTZ ptz) {
        mPaneContainerView.onPtzStop(ptz);
    }

    @Override
    public void switchDevice(String deviceId) {
        // The switch button is deselected before the player changes device.
        controlPresenter.setSwitchSelected(false);
        playerPresenter.switchDevice(deviceId);
    }

    /**
     * The device id and video mode are stored before the fragment is attached, so initData can
     * read them later.
     */
    public static SpecialVideoFragment2 newInstance(String deviceId, VideoMode videoType) {
        SpecialVideoFragment2 fragment = new SpecialVideoFragment2();
        fragment.setDeviceId(deviceId);
        fragment.setVideoType(videoType);
        LogUtil.s("RemoteControlService", "loading-dingwei  SpecialVideoFragment  newInstance");
        return fragment;
    }

    /**
     * 按 yyyy-M-d 格式的日期切换录像日期, 日期为空时回到今天
     *
     * @param dateString
     * @param movePosition
     */
    final void jumpToDate(String dateString, boolean movePosition) {
        // Three or more dash-separated parts are read as year, month and day, with month 1-based,
        // and passed to onDateSelected. Fewer parts do nothing, a non-numeric part makes
        // Integer.parseInt throw, and an empty string goes back to the date fixed at construction.
        int year;
        int month;
        int day;
        if (!TextUtils.isEmpty(dateString)) {
            String[] array = dateString.split("-");
            if (array.length >= 3) {
                year = Integer.parseInt(array[0]);
                month = Integer.parseInt(array[1]);
                day = Integer.parseInt(array[2]);
                onDateSelected(year, month, day);
            }
        } else {
            onDateSelected(currentYear, currentMonth, currentDay);
        }
    }

    /**
     * Tags under which initFragments adds the two pages to the pager adapter.
     */
    private final static String CLOUD_FRAGMENT_TAG = "cloudFragment";
    private final static String SDCARD_FRAGMENT_TAG = "sdVideoFragment";

    public void setPushSubscribed(boolean pushSubscribed) {
        this.pushSubscribed = pushSubscribed;
    }

    /**
     * On page 1 this uses sdFragment without a null check, so it needs a two-page pager.
     */
    @Override
    public void refreshCurrentPage() {
        if (mViewPager.getCurrentItem() == 0) {
            cloudFragment.refreshCurrentPage();
        } else {
            sdFragment.refreshCurrentPage();
        }
    }


    void updateCloudState(CloudState cloudState) {
        // Only OPENED counts as open. The result is stored on the application, not in
        // isCloudOpened.
        boolean opened = cloudState == CloudState.OPENED;
        VelravikApplication.getInstance().setCloudOpened(opened);
    }

    @Override
    public void setReturnToLiveVisible(boolean visible) {
        // The button is disabled while hidden and enabled while shown.
        if (visible) {
            tvReturnToLiveFab.setVisibility(View.VISIBLE);
            tvReturnToLiveFab.setEnabled(true);
        } else {
            tvReturnToLiveFab.setVisibility(View.GONE);
            tvReturnToLiveFab.setEnabled(false);
        }
    }

    @Override
    public void startActivity2(Intent intent) {
        getActivity().startActivity(intent);
    }

    @Override
    public void showCaptureView(String capturePath, String captureFilePath) {
        LogUtil.d(TAG, "showCaptureView, thumb path: " + capturePath + "\n,save file path: " + captureFilePath);
        // A save path containing "_four" is ignored and no thumbnail is shown.
        if (captureFilePath != null && captureFilePath.contains("_four")) {
            return;
        }
        // savePath is updated even in landscape, where nothing is shown. In portrait, a pending
        // PSP add takes the capture; otherwise the paths are stored for the thumbnail tap.
        savePath = captureFilePath;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (panePresenter.isAddingPsp()) {
                panePresenter.addPsp(capturePath);
            } else {
                isImageCapture = controlPresenter.isCaptureMode();
                this.capturePath = capturePath;
                captureSavePath = captureFilePath;
                showCaptureThumb(capturePath);
            }
        }
    }

    private void initCaptureThumbTouch(View view) {
        // The touch listener is set on the thumbnail once the data is synced.
        view.setOnTouchListener(new CaptureThumbTouchListener(this));
    }

    float touchDownX;
    float touchDownY;
    float touchLastX;
    float touchLastY;
    long lastTouchTime;

    private void showCaptureThumb(String capturePath) {
        // Running animations are cancelled first so that a new capture restarts the effect. The
        // frame is sized from the screen: width 7/16 of the screen width, height 3/4 of that, top
        // margin the screen height minus 5/4 of the width. A 1080 × 2340 screen gives width 472,
        // height 354, top 1750.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (getContext() == null) {
            return;
        }
        captureThumbRl.setVisibility(View.INVISIBLE);
        captureThumb.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captureThumbRl.getLayoutParams();
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels * 7 / 16;
        layoutParams.height = layoutParams.width * 3 / 4;
        layoutParams.topMargin = getContext().getResources().getDisplayMetrics().heightPixels - layoutParams.width * 5 / 4;
        captureThumbRl.setLayoutParams(layoutParams);
        captureThumbRl.setVisibility(View.VISIBLE);
        captureThumb.setVisibility(View.VISIBLE);
        captureThumbRl.setPadding(2, 2, 2, 2);
        captureThumbRl.setAlpha(1f);
        captureThumb.setPadding(2, 2, 2, 2);
        captureThumb.setAlpha(1f);
        // The thumbnail stays disabled while it is reset and re-enabled once the scale animation
        // starts.
        captureThumbRl.setEnabled(false);
        captureThumb.setEnabled(false);
        com.bumptech.glide.Glide.with(VelravikApplication.getInstance()).load("file://" + capturePath)
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.video_default_diagram)).into(captureThumb);
        // A scale from 1.2 to 1 over 300 ms makes the thumbnail pop in. A fade from alpha 1 to 0
        // over 2500 ms starts 1000 ms later, and CaptureThumbFadeListener is told when the fade
        // ends.
        if (scaleAnimator == null) {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f);
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(captureThumbRl, pvhX, pvhY).setDuration(300);
        }
        scaleAnimator.start();
        captureThumbRl.setEnabled(true);
        captureThumb.setEnabled(true);

        if (fadeAnimator == null) {
            PropertyValuesHolder pvhXY = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(captureThumbRl, pvhXY).setDuration(2500);
            fadeAnimator.setStartDelay(1000);
            fadeAnimator.addListener(new CaptureThumbFadeListener(this));
        }
        fadeAnimator.start();
    }

    /**
     * 外部拉活初始化 InvokeIntent
     */
    private void initInvokeIntent() {
        // The invoke intent is consumed once, since it is cleared at the end. An empty intent, or
        // a device that is not online, returns early and leaves it in place for a later resume.
        // currentDevice must be set here. "add_remote_control" has no action of its own but is
        // still cleared.
        String invokeIntent = VelravikApplication.getInstance().getInvokeIntent();
        if (TextUtils.isEmpty(invokeIntent)) {
            return;
        }
        if (currentDevice.getOnlineType() != OnlineType.ONLINE) {
            return;
        }
        if (invokeIntent.equals("add_remote_control")) {
        } else if (invokeIntent.equals("add_psp")) {
            LogUtil.d(TAG, "initInvokeIntent invokeIntent == ADD_PSP");
            showAddPspView();
        } else if (invokeIntent.equals("invoke_remote_control")) {
            String irBeanJson = VelravikApplication.getInstance().getIrBeanJson();
            Gson gson =new Gson();
            irBean = gson.fromJson(irBeanJson, IrRemoteBean.class);
            LogUtil.e("SmartHome", "intent huaweiIRBean : " + irBean);
        }
        VelravikApplication.getInstance().setInvokeIntent(null);
    }

    @Override
    public void showDeviceDialog(String title, String cancelText, String okText) {
        // At most one share dialog shows at a time, and only in smart-home mode.
        if (deviceShareDialog != null && deviceShareDialog.isShowing()) {
            return;
        }
        if (VelravikApplication.isSmartHomeMode()) {
            deviceShareDialog = DeviceShareDialog.create(getContext())
                    .setOnDialogClickListener(new DeviceShareDialogListener(this, cancelText));
            deviceShareDialog.setContent(title, cancelText, okText);
            deviceShareDialog.show();
        }
    }

    @Override
    public void onPlayStateChanged(String flag, PlayState state) {
        // During playback the state goes to the shown page; the cloud page is used without a null
        // check. In any mode RUNNING lets the screen rotate with the sensor and enables the
        // function buttons, and every other state disables them.
        if (!PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE.equals(playerPresenter.getPlayerMode())) {
            if (mViewPager.getCurrentItem() == 0) {
                cloudFragment.onPlayStateChanged(flag, state);
            } else {
                if (sdFragment != null) {
                    sdFragment.onPlayStateChanged(flag, state);
                }
            }
        }

        if (PlayState.RUNNING.equals(state)) {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            mFunctionControllerView.setBtnEnable(true);
        } else {
            mFunctionControllerView.setBtnEnable(false);
        }
    }

    @Override
    public void onPlayerModeChanged(PlayerPresenter.PlayerMode mode) {
        LogUtil.d(TAG, "onPlayerModeChanged, play mode = " + mode.name());
        // Live mode: the function bar goes to mode 1, return-to-live is hidden, both pages switch
        // to live, the seek bar is hidden, and the service row slides in for users who pass the
        // guard rule if it is not visible. Playback mode: the row slides out, the bar goes to mode
        // 0, return-to-live shows only in portrait, and the controls reset only when the SD page
        // exists.
        if (mode == PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE) {
            mFunctionControllerView.setMode(1);
            setReturnToLiveVisible(false);

            if (cloudFragment != null) {
                cloudFragment.setLiveMode(true);
            }
            if (sdFragment != null) {
                sdFragment.setLiveMode(true);
            }
            mPlayerControllerView.resetControls();
            mPlayerControllerView.showSeekBar(false);
            boolean hasGuard;
            if (VelravikApplication.isSmartHomeMode()) {
                hasGuard = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
            } else {
                hasGuard = VelravikApplication.getInstance().isDeviceOwner();
            }
            if (hasGuard && llServiceAndGuard.getVisibility() != View.VISIBLE) {
                AnimationUtils.slideIn(llServiceAndGuard, 70);
            }
        } else {
            AnimationUtils.slideOut(llServiceAndGuard);
            mFunctionControllerView.setMode(0);

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setReturnToLiveVisible(false);
            } else {
                setReturnToLiveVisible(true);
            }
            if (cloudFragment != null) {
                cloudFragment.setLiveMode(false);
            }
            if (sdFragment != null) {
                sdFragment.setLiveMode(false);
                mPlayerControllerView.resetControls();
                mPlayerControllerView.showSeekBar(false);
            }
        }
    }

    @Override
    public void onPtzStart(PTZ ptz) {
        mPaneContainerView.onPtzStart(ptz);
    }

    @Override
    public void onRockerDirection(RockerView.Direction direction) {
        playerPresenter.onRockerDirection(direction);
    }

    /**
     * 设备状态变化时更新按钮可用状态
     *
     * @param status
     */
    @Override
    public void onDeviceStatusChanged(PlayerPresenter.DeviceStatus status) {
        // The pane's buttons follow the status alone. The player and function buttons are enabled
        // only while playback is RUNNING, the player's only for ONLINE; in any other play state
        // both are disabled. The SD page is told as well.
        if (mPaneContainerView != null) {
            mPaneContainerView.setBtnEnable(status);
        }
        if (mFunctionControllerView != null) {
            mFunctionControllerView.setDeviceStatus(status);
            if (PlayState.RUNNING.equals(playerPresenter.getPlayerState())) {
                mPlayerControllerView.setBtnEnable(status == PlayerPresenter.DeviceStatus.ONLINE);
                mFunctionControllerView.setBtnEnable(status);
            } else {
                mPlayerControllerView.setBtnEnable(false);
                mFunctionControllerView.setBtnEnable(false);
            }

        }

        if (sdFragment != null) {
            sdFragment.onDeviceStatusChanged(status);
        }

    }

    /**
     * The platform found the device offline: its controls are disabled as for an offline status.
     */
    @Override
    public void onDeviceOffline() {
        onDeviceStatusChanged(PlayerPresenter.DeviceStatus.OFFLINE);
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // The picked date becomes the shown date before checking. getDateBefore with 0 gives the
        // date in the form that is compared with today. A future day disables next-day and stops
        // without querying; today disables it and queries; a past day enables it.
        LogUtil.d(TAG, "onDateSelected, year: " + year + ", month: " + month + ", day: " + day);
        this.year = year;
        this.month = month;
        this.day = day;
        mTvDay.setText(String.format(getString(R.string.date_month_day), String.valueOf(month), String.valueOf(day)));
        String selectedDay = TimeRuleUtil.getDateBefore( this.year + "-" + this.month + "-" + this.day,0);
        if(selectedDay.compareTo(TimeRuleUtil.getToday())>0){
            mIvDayNext.setEnabled(false);
            mIvDayNext.setAlpha(0.3f);
            return;
        }else if(selectedDay.compareTo(TimeRuleUtil.getToday())==0){
            mIvDayNext.setEnabled(false);
            mIvDayNext.setAlpha(0.3f);
        }else {
            mIvDayNext.setEnabled(true);
            mIvDayNext.setAlpha(1f);
        }
        // The previous-day arrow is enabled even when the picked day is outside its 30-day limit.
        mIvDayLast.setEnabled(true);
        mIvDayLast.setAlpha(1f);
        // Both pages are queried on either tab. On page 1 the cloud page is queried only when an
        // SD page exists.
        if (mViewPager.getCurrentItem() == 0) {
            if (cloudFragment != null) {
                cloudFragment.queryDayRecord(year,month,day);
            }
            if (sdFragment != null) {
                sdFragment.queryDayRecord(year,month,day);
            }
        } else {
            if (sdFragment != null) {
                sdFragment.queryDayRecord(year,month,day);
                if (cloudFragment != null) {
                    cloudFragment.queryDayRecord(year,month,day);
                }
            }
        }
    }

    /**
     * 隐藏 DatePicker 中的“日”
     *
     * @param view
     */
    private void hideDatePickerDay(DatePicker view) {
        LogUtil.e("DatePicker", "datePicker.getChildCount() : " + view.getChildCount());
        ViewGroup rootView = (ViewGroup) view.getChildAt(0);
        if (null == rootView) return;
        LogUtil.e("DatePicker", "rootView.getChildCount() : " + rootView.getChildCount() + " Build.BRAND  : " + Build.BRAND + " model : " + Build.MODEL);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) return;
        View dayView = rootView.getChildAt(0);
        if (null == dayView) return;
        if (rootView.getChildCount() < 2) return;
        // 对部分机型进行单独判断
        if (Build.BRAND.equals("HONOR") && Build.MODEL.equals("BLN-AL40")) return;
        dayView.setVisibility(View.GONE);
    }

    @Override
    public void onCommunicate(String name, Object object) {
        // The child fragments drive playback through this switch, and each case casts the object
        // to that event's type. CLOUD_MESSAGE_SIGN_NULL unboxes a Long, so a null object throws.
        // An unknown name is ignored.
        switch (name) {
            case START_CLOUD_VIDEO:
                DeviceCloudInfo cloudInfo = (DeviceCloudInfo) object;
                LogUtil.d(TAG, "--onPlayVideo --communicate  KEY_START_CLOUD_VIDEO  ");
                playerPresenter.playCloud(cloudInfo);
                break;
            case START_SDCARD_VIDEO:
                SdRecordInfo sdRecordInfo = (SdRecordInfo) object;
                LogUtil.d(TAG, "--onPlayVideo --communicate  KEY_START_SDCARD_VIDEO  ");
                playerPresenter.playSdRecord(sdRecordInfo);
                break;
            case STOP_VIDEO:
                LogUtil.d(TAG, "--onPlayVideo --communicate  KEY_STOP_VIDEO  ");
                playerPresenter.stopPlayback(false, false);
                break;
            case TIME_CLOUD_RULER_DATA_CHANGED: { //时间轴滑动刷新数据事件
                LogUtil.d(TAG, "communicate, KEY_CLOUD_TIME_RULER_VIEW_DATA_CHANGED");
                DeviceCloudInfo record = (DeviceCloudInfo) object;
                playerPresenter.handleEvent(record);
                break;
            }
            case TIME_SDCARD_RULER_DATA_CHANGED: { //时间轴滑动刷新数据事件
                LogUtil.d(TAG, "communicate, KEY_SDCARD_TIME_RULER_VIEW_DATA_CHANGED");
                SdRecordInfo record = (SdRecordInfo) object;
                playerPresenter.handleEvent(record);
                break;
            }
            case CLOUD_MESSAGE_SIGN_NULL: {
                LogUtil.d(TAG, "communicate, KEY_CLOUD_MESSAGE_SIGN_NULL");
                playerPresenter.setPlayTime((Long) object);
                break;
            }
            case CLOUD_MESSAGE_SIGN_NO_CLOUD: {
                LogUtil.d(TAG, "communicate, KEY_CLOUD_MESSAGE_SIGN_NO_CLOUD");
                // The play time is set to the fixed value -3 when there is no cloud service.
                playerPresenter.setPlayTime(-3L);
                break;
            }
            case UPDATE_CLOUD_INFO:
                LogUtil.d(TAG, "communicate, KEY_UPDATE_CLOUD_INFO");
                isCloudOpened = (Boolean) object;
                break;
            default:
                break;
        }

    }

    @Override
    public void onCloudRulerChanged(long start, long end, long current, boolean fromUser, int mode, long duration) {
        // Ruler changes go to the shown page, with true added as the last argument; a cloud-only
        // pager on page 1 has no SD page to receive them.
        if (mViewPager.getCurrentItem() == 0) {
            cloudFragment.onCloudRulerChanged(start, end, current, fromUser, mode, duration, true);
        } else {
            sdFragment.onCloudRulerChanged(start, end, current, fromUser, mode, duration, true);
        }
    }


    @Override
    public void onSdRulerChanged(long startTime, long endTime, boolean isTouchEvent) {
        // Forwarded to the shown page, like cloud ruler changes.
        if (mViewPager.getCurrentItem() == 0) {
            cloudFragment.onSdRulerChanged(startTime, endTime, isTouchEvent);
        } else {
            sdFragment.onSdRulerChanged(startTime, endTime, isTouchEvent);
        }
    }

    @Override
    public void setControlVisible(boolean needVisible) {
        // The function bar's visibility goes through the control presenter, and nothing happens
        // before initData.
        if (controlPresenter != null) {
            controlPresenter.setVisible(needVisible);
        }
    }

    @Override
    public void onTimeSelected(long startTime, long endTime) {
        // Selected time ranges go to the cloud page only.
        if (cloudFragment != null) {
            cloudFragment.onTimeSelected(startTime, endTime);
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onStopPlayback() {

    }

}
