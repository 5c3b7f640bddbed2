/*
 * Binds a SettingActivity's layout to its fields and click handlers, and undoes that binding
 * later. The constructor looks up each view by resource id under a root view and stores it on the
 * activity. For each clickable view it keeps a private reference here and attaches a debouncing
 * listener that calls a no-argument method on the activity. unbind must run at most once, after
 * construction. It clears the activity's fields, detaches every listener and drops the references,
 * in that order.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Implements the butterknife Unbinder contract, so whoever holds this object can release every
 * view and listener it attached, through the single unbind method.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses its
   * null state as the marker that cleanup has already happened.
   */
  private SettingActivity target;

  /**
   * Each private View field below keeps the clickable view whose listener this object attached, so
   * that unbind can later set that listener to null. The activity's own fields cannot be relied on
   * for this, because some clickable views have no activity field at all.
   */
  private View viewNameRl;

  private View viewPositionRl;

  private View viewDevInfoRl;

  private View viewSecurityRl;

  private View viewAutoPermissionRl;

  private View viewSdPlanManageRl;

  private View viewDevInitRl;

  private View viewAutomaticCalibrationRl;

  private View viewReloadCloud;

  private View viewRemoveCloudRl;

  private View viewDevCaremaReload;

  private View viewSleepPlanReload;

  private View viewDevCaremaGesture;

  private View viewTimingCruiseRl;

  private View viewNotifyManangeRl;

  private View viewCloudRl;

  private View viewLocalFileRl;

  private View viewTermServiceRl;

  private View viewPrivacyRl;

  private View viewAboutRl;

  private View viewDevRemoteRl;

  private View viewIrNightRl;

  private View viewDevCaremaLed;

  private View viewCancelBindRl;

  private View viewLedGuideHelp;

  private View viewDevFlipReload;

  private View viewSettingAiRl;

  private View viewSleepPlanRl;

  private View viewDenyTermServiceRl;

  private View viewVoiceHelpRl;

  private View viewDevNetInfoRl;

  private View viewShareManageRl;

  private View viewLocalRecordRl;

  private View viewDevVolumeReload;

  private View viewDevVolumeRl;

  private View viewDvkitEntryRl;

  private View viewPipPermissionRl;

  /**
   * No activity field exists for the camera decorate row, so this reference is the only way unbind
   * can reach that view to detach its listener.
   */
  private View viewCameraDecorateRl;

  /**
   * Holds the title bar's left image. It is bound only to onClickBack, with no activity field, so
   * this reference exists solely for cleanup.
   */
  private View viewTitlebarLeft;

  /**
   * Like the fields just above, this is a click-only view with no matching activity field; unbind
   * needs it to remove the onClickGuide listener.
   */
  private View viewDevGuideRl;

  /**
   * Click-only reference for the histoy_rl row. Dropping it would leave that row's listener, and
   * through it the activity, attached after unbind.
   */
  private View viewHistoryRl;

  /**
   * Click-only reference for the gesture help icon, which runs showGestureHelp. It is the last
   * view whose listener unbind detaches.
   */
  private View viewGestureGuideHelp;

  /**
   * Convenience constructor that searches the activity's whole window, using the decor view as the
   * root. setContentView must already have run, otherwise the required lookups below find nothing
   * and throw.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Delegates to the two-argument constructor, so both entry points perform exactly the same
    // lookups and listener setup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in a fixed order and fails fast. The first required id that is missing
   * from the source hierarchy, or that has an unexpected widget type, throws
   * IllegalStateException, and the activity is left partly bound.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The target is stored before any lookup, so unbind can operate on whatever this object holds.
    // If a later lookup throws, however, the constructor never returns and no caller receives this
    // object.
    this.target = target;

    // A scratch variable reused for each clickable view. It is reassigned before every listener is
    // attached, so each anonymous listener captures target, not this variable.
    View view;
    // findRequiredViewAsType combines a lookup with a cast. The quoted description only feeds the
    // exception message raised when the id is absent or the widget is not a TextView.
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    // The description names both the field and the handler. If name_rl were removed from the
    // layout, the thrown message would point at deviceNameRl and onClickName together.
    view = Utils.findRequiredView(source, R.id.name_rl, "field 'deviceNameRl' and method 'onClickName'");
    // castView checks the view found above against RelativeLayout. A layout change to another
    // container type throws here, instead of failing later at the activity's use.
    target.deviceNameRl = Utils.castView(view, R.id.name_rl, "field 'deviceNameRl'", RelativeLayout.class);
    // Keeps the same view in the private field, so unbind can still detach its listener after the
    // activity field has been cleared.
    viewNameRl = view;
    // DebouncingOnClickListener drops a click that arrives before its reset runs on the main
    // thread. The flag it uses is shared by all such listeners. For example, tapping name_rl and
    // then position_rl within the same frame runs onClickName only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored. Each handler on the activity takes no arguments and
        // tells rows apart only by which listener called it.
        target.onClickName();
      }
    });
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'deviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.position_rl, "field 'devicePositionRl' and method 'onClickPosition'");
    target.devicePositionRl = Utils.castView(view, R.id.position_rl, "field 'devicePositionRl'", RelativeLayout.class);
    viewPositionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPosition();
      }
    });
    // Views bound without a listener, like this value label, are only stored on the activity. Any
    // behaviour they have is set up by activity code after binding.
    target.devicePosition = Utils.findRequiredViewAsType(source, R.id.tv_position_value, "field 'devicePosition'", TextView.class);
    // The auto-play Switch gets no listener here. Reacting to toggles is left entirely to the
    // activity, which must attach its own listener to autoSwitch.
    target.autoSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_auto_play, "field 'autoSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.dev_info_rl, "field 'deviceInfoRl' and method 'onClickDevInfo'");
    target.deviceInfoRl = Utils.castView(view, R.id.dev_info_rl, "field 'deviceInfoRl'", RelativeLayout.class);
    viewDevInfoRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDevInfo();
      }
    });
    // The alarm notification Switch is looked up with a type check only. A plain view at
    // toggle_device_alarm would throw here instead of binding.
    target.alarmNotifyToggle = Utils.findRequiredViewAsType(source, R.id.toggle_device_alarm, "field 'alarmNotifyToggle'", Switch.class);
    view = Utils.findRequiredView(source, R.id.security_rl, "field 'securitySettingRl' and method 'onClickSecurity'");
    target.securitySettingRl = Utils.castView(view, R.id.security_rl, "field 'securitySettingRl'", RelativeLayout.class);
    viewSecurityRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecurity();
      }
    });
    // Tapping auto_permission_rl runs onClickCallEnhance, even though the activity field is named
    // permissionSettingRl. Code that follows the field name to find the handler will land on the
    // wrong method.
    view = Utils.findRequiredView(source, R.id.auto_permission_rl, "field 'permissionSettingRl' and method 'onClickCallEnhance'");
    target.permissionSettingRl = Utils.castView(view, R.id.auto_permission_rl, "field 'permissionSettingRl'", RelativeLayout.class);
    viewAutoPermissionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallEnhance();
      }
    });
    // The SD plan row binds field sdPlanManangeRl, spelled as it stands on the activity, and
    // routes its taps to onClickSD.
    view = Utils.findRequiredView(source, R.id.sd_plan_manage_rl, "field 'sdPlanManangeRl' and method 'onClickSD'");
    target.sdPlanManangeRl = Utils.castView(view, R.id.sd_plan_manage_rl, "field 'sdPlanManangeRl'", RelativeLayout.class);
    viewSdPlanManageRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSD();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_init_rl, "field 'deviceInitRl' and method 'onClickInit'");
    target.deviceInitRl = Utils.castView(view, R.id.dev_init_rl, "field 'deviceInitRl'", RelativeLayout.class);
    viewDevInitRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInit();
      }
    });
    // The automatic calibration row's activity field is automaticCalibration, without an Rl
    // suffix. Renaming either side requires editing the quoted description as well, so error
    // messages stay accurate.
    view = Utils.findRequiredView(source, R.id.velravik_setting_automatic_calibration_rl, "field 'automaticCalibration' and method 'onClickAutomaticCalibration'");
    target.automaticCalibration = Utils.castView(view, R.id.velravik_setting_automatic_calibration_rl, "field 'automaticCalibration'", RelativeLayout.class);
    viewAutomaticCalibrationRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutomaticCalibration();
      }
    });
    // The cloud progress bar, the calibration progress bar and the cloud Switch below are stored
    // for the activity to show or hide. None of them gets a click handler from this object.
    target.progressCloud = Utils.findRequiredViewAsType(source, R.id.progress_cloud, "field 'progressCloud'", ProgressBar.class);
    target.automaticCalibrationProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_dev_automatic_calibration, "field 'automaticCalibrationProgressBar'", ProgressBar.class);
    target.cloudSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_cloud, "field 'cloudSwitch'", Switch.class);
    // The reload_cloud TextView is both stored as tvCloudReload and clickable. Its taps call
    // reloadCloud, which makes this text act as a retry control.
    view = Utils.findRequiredView(source, R.id.reload_cloud, "field 'tvCloudReload' and method 'reloadCloud'");
    target.tvCloudReload = Utils.castView(view, R.id.reload_cloud, "field 'tvCloudReload'", TextView.class);
    viewReloadCloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadCloud();
      }
    });
    // stop_cloud_rl is bound as a field only. Tapping it does nothing unless the activity attaches
    // a listener itself.
    target.stopCloudRl = Utils.findRequiredViewAsType(source, R.id.stop_cloud_rl, "field 'stopCloudRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.remove_cloud_rl, "field 'removeCloudRl' and method 'onClickRemoveCloud'");
    target.removeCloudRl = Utils.castView(view, R.id.remove_cloud_rl, "field 'removeCloudRl'", RelativeLayout.class);
    viewRemoveCloudRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveCloud();
      }
    });
    // The camera-related progress bar and toggle are bound as fields only. Retry taps are handled
    // through the dev_carema_reload text that follows.
    target.deviceProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_dev_carema, "field 'deviceProgressBar'", ProgressBar.class);
    target.deviceCaremaToggle = Utils.findRequiredViewAsType(source, R.id.toggle_device_carema, "field 'deviceCaremaToggle'", Switch.class);
    // Taps on dev_carema_reload call reLoad, a different handler from the reloadCloud and
    // reloadSleepPlan methods used by the other reload texts.
    view = Utils.findRequiredView(source, R.id.dev_carema_reload, "field 'deviceTxtReload' and method 'reLoad'");
    target.deviceTxtReload = Utils.castView(view, R.id.dev_carema_reload, "field 'deviceTxtReload'", TextView.class);
    viewDevCaremaReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad();
      }
    });
    // The sleep plan progress bar and status text are display-only fields. Retrying goes through
    // device_sleep_plan_reload, bound next.
    target.sleepPlanProgress = Utils.findRequiredViewAsType(source, R.id.device_sleep_plan_progress, "field 'sleepPlanProgress'", ProgressBar.class);
    target.tvSleepPlanStatus = Utils.findRequiredViewAsType(source, R.id.device_sleep_plan_status, "field 'tvSleepPlanStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_sleep_plan_reload, "field 'tvSleepPlanReload' and method 'reloadSleepPlan'");
    target.tvSleepPlanReload = Utils.castView(view, R.id.device_sleep_plan_reload, "field 'tvSleepPlanReload'", TextView.class);
    viewSleepPlanReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadSleepPlan();
      }
    });
    target.panoPictureToggle = Utils.findRequiredViewAsType(source, R.id.toggle_pano_picture, "field 'panoPictureToggle'", Switch.class);
    // The gesture row, its progress bar and its Switch receive no listeners. Only the
    // dev_carema_gesture text below sends taps, to onClickGestureReload.
    target.gestureRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_gesture_rl, "field 'gestureRl'", RelativeLayout.class);
    target.progressGesture = Utils.findRequiredViewAsType(source, R.id.progress_dev_gesture, "field 'progressGesture'", ProgressBar.class);
    target.gesturebtn = Utils.findRequiredViewAsType(source, R.id.velravik_setting_gesture_stb, "field 'gesturebtn'", Switch.class);
    view = Utils.findRequiredView(source, R.id.dev_carema_gesture, "field 'txtGestureReload' and method 'onClickGestureReload'");
    target.txtGestureReload = Utils.castView(view, R.id.dev_carema_gesture, "field 'txtGestureReload'", TextView.class);
    viewDevCaremaGesture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGestureReload();
      }
    });
    // The timing cruise row runs onClickCruise. Its description text, txt_cruise_desc, is bound
    // next as a display-only field.
    view = Utils.findRequiredView(source, R.id.timing_cruise_rl, "field 'timingCruiseRl' and method 'onClickCruise'");
    target.timingCruiseRl = Utils.castView(view, R.id.timing_cruise_rl, "field 'timingCruiseRl'", RelativeLayout.class);
    viewTimingCruiseRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCruise();
      }
    });
    target.txtCruiseDesc = Utils.findRequiredViewAsType(source, R.id.txt_cruise_desc, "field 'txtCruiseDesc'", TextView.class);
    // remote_manange_rl is bound as a field with no click handler, unlike dev_remote_rl further
    // down, whose taps call onClickIrRemote.
    target.remoteManangeRl = Utils.findRequiredViewAsType(source, R.id.remote_manange_rl, "field 'remoteManangeRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.notify_manange_rl, "field 'notifyManangeRl' and method 'onClickNotify'");
    target.notifyManangeRl = Utils.castView(view, R.id.notify_manange_rl, "field 'notifyManangeRl'", RelativeLayout.class);
    viewNotifyManangeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotify();
      }
    });
    // The cloud_rl row calls onClickCloud, while tv_cloud_value, bound right after it, only
    // displays a value.
    view = Utils.findRequiredView(source, R.id.cloud_rl, "field 'cloudServiceRl' and method 'onClickCloud'");
    target.cloudServiceRl = Utils.castView(view, R.id.cloud_rl, "field 'cloudServiceRl'", RelativeLayout.class);
    viewCloudRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloud();
      }
    });
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud_value, "field 'tvCloud'", TextView.class);
    view = Utils.findRequiredView(source, R.id.local_file_rl, "field 'localFileRl' and method 'onClickLocalFile'");
    target.localFileRl = Utils.castView(view, R.id.local_file_rl, "field 'localFileRl'", RelativeLayout.class);
    viewLocalFileRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocalFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.term_service_rl, "field 'termServiceRl' and method 'onClickTermService'");
    target.termServiceRl = Utils.castView(view, R.id.term_service_rl, "field 'termServiceRl'", RelativeLayout.class);
    viewTermServiceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermService();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rl, "field 'privacyRl' and method 'onClickPrivacy'");
    target.privacyRl = Utils.castView(view, R.id.privacy_rl, "field 'privacyRl'", RelativeLayout.class);
    viewPrivacyRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
    // The activity field for about_rl is AboutRl with a capital A. The quoted description must
    // match that spelling so the error message names the right field.
    view = Utils.findRequiredView(source, R.id.about_rl, "field 'AboutRl' and method 'onClickAbout'");
    target.AboutRl = Utils.castView(view, R.id.about_rl, "field 'AboutRl'", RelativeLayout.class);
    viewAboutRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_remote_rl, "field 'irRemoteRl' and method 'onClickIrRemote'");
    target.irRemoteRl = Utils.castView(view, R.id.dev_remote_rl, "field 'irRemoteRl'", RelativeLayout.class);
    viewDevRemoteRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIrRemote();
      }
    });
    // The name and position images are ImageView fields without listeners. Taps on their rows
    // reach onClickName and onClickPosition through the RelativeLayouts bound earlier.
    target.imageNameView = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imageNameView'", ImageView.class);
    target.imagePosition = Utils.findRequiredViewAsType(source, R.id.img_position, "field 'imagePosition'", ImageView.class);
    // The field is IRnightRl and the handler is onClickIRnight. Both are spelled as they stand on
    // the activity, and tv_ir_value is bound separately further down.
    view = Utils.findRequiredView(source, R.id.ir_night_rl, "field 'IRnightRl' and method 'onClickIRnight'");
    target.IRnightRl = Utils.castView(view, R.id.ir_night_rl, "field 'IRnightRl'", RelativeLayout.class);
    viewIrNightRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIRnight();
      }
    });
    // The LED row, its progress bar and its Switch are fields only. Taps go to reLoadLed through
    // dev_carema_led and to showLedHelp through led_guide_help.
    target.ledRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_rl, "field 'ledRl'", RelativeLayout.class);
    target.progressLED = Utils.findRequiredViewAsType(source, R.id.progress_dev_led, "field 'progressLED'", ProgressBar.class);
    target.ledbtn = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_stb, "field 'ledbtn'", Switch.class);
    view = Utils.findRequiredView(source, R.id.dev_carema_led, "field 'txtLedReload' and method 'reLoadLed'");
    target.txtLedReload = Utils.castView(view, R.id.dev_carema_led, "field 'txtLedReload'", TextView.class);
    viewDevCaremaLed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoadLed();
      }
    });
    // Motion tracking gets a row and a Switch but no handler from this object, so any toggle
    // behaviour has to be wired on the activity.
    target.motionTrackRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_rl, "field 'motionTrackRl'", RelativeLayout.class);
    target.motionTrackStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_stb, "field 'motionTrackStb'", Switch.class);
    target.tvIRvalue = Utils.findRequiredViewAsType(source, R.id.tv_ir_value, "field 'tvIRvalue'", TextView.class);
    // The cancel_bind_rl row routes its taps to onClickDelete.
    view = Utils.findRequiredView(source, R.id.cancel_bind_rl, "field 'cancelBindRl' and method 'onClickDelete'");
    target.cancelBindRl = Utils.castView(view, R.id.cancel_bind_rl, "field 'cancelBindRl'", RelativeLayout.class);
    viewCancelBindRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    // The LED help target is an ImageView, not a RelativeLayout. castView therefore checks a
    // different type here than for the surrounding rows.
    view = Utils.findRequiredView(source, R.id.led_guide_help, "field 'ledHelp' and method 'showLedHelp'");
    target.ledHelp = Utils.castView(view, R.id.led_guide_help, "field 'ledHelp'", ImageView.class);
    viewLedGuideHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLedHelp();
      }
    });
    target.flipProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_flip, "field 'flipProgressBar'", ProgressBar.class);
    target.flipToggle = Utils.findRequiredViewAsType(source, R.id.toggle_flip, "field 'flipToggle'", Switch.class);
    view = Utils.findRequiredView(source, R.id.dev_flip_reload, "field 'flipReload' and method 'reloadFlip'");
    target.flipReload = Utils.castView(view, R.id.dev_flip_reload, "field 'flipReload'", TextView.class);
    viewDevFlipReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadFlip();
      }
    });
    // myRl is cast to LinearLayout, the only LinearLayout among these bindings. A layout that made
    // setting_my_rl a RelativeLayout would throw at this line.
    target.myRl = Utils.findRequiredViewAsType(source, R.id.setting_my_rl, "field 'myRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_ai_rl, "field 'aiRl' and method 'onClickAI'");
    target.aiRl = Utils.castView(view, R.id.setting_ai_rl, "field 'aiRl'", RelativeLayout.class);
    viewSettingAiRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAI();
      }
    });
    target.tvAiSetting = Utils.findRequiredViewAsType(source, R.id.tv_ai_setting, "field 'tvAiSetting'", TextView.class);
    // The sleep plan row calls a method named sleep.
    view = Utils.findRequiredView(source, R.id.sleep_plan_rl, "field 'sleepPlanRl' and method 'sleep'");
    target.sleepPlanRl = Utils.castView(view, R.id.sleep_plan_rl, "field 'sleepPlanRl'", RelativeLayout.class);
    viewSleepPlanRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sleep();
      }
    });
    target.flipRl = Utils.findRequiredViewAsType(source, R.id.flip_rl, "field 'flipRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.deny_term_service_rl, "field 'denyServiceRl' and method 'onClickDenyService'");
    target.denyServiceRl = Utils.castView(view, R.id.deny_term_service_rl, "field 'denyServiceRl'", RelativeLayout.class);
    viewDenyTermServiceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDenyService();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_help_rl, "field 'voiceHelp' and method 'onClickVoice'");
    target.voiceHelp = Utils.castView(view, R.id.voice_help_rl, "field 'voiceHelp'", RelativeLayout.class);
    viewVoiceHelpRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_net_info_rl, "field 'devNetRl' and method 'onClickNetInfo'");
    target.devNetRl = Utils.castView(view, R.id.dev_net_info_rl, "field 'devNetRl'", RelativeLayout.class);
    viewDevNetInfoRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNetInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_manage_rl, "field 'shareManageRl' and method 'onClickShareManage'");
    target.shareManageRl = Utils.castView(view, R.id.share_manage_rl, "field 'shareManageRl'", RelativeLayout.class);
    viewShareManageRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareManage();
      }
    });
    // Taps on local_record_rl call onClickLockRecord, and the field receiving the view is
    // localRecordLayout. Neither follows the id's wording.
    view = Utils.findRequiredView(source, R.id.local_record_rl, "field 'localRecordLayout' and method 'onClickLockRecord'");
    target.localRecordLayout = Utils.castView(view, R.id.local_record_rl, "field 'localRecordLayout'", RelativeLayout.class);
    viewLocalRecordRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLockRecord();
      }
    });
    // The volume progress bar and text are display-only. Two separate handlers follow:
    // onClickVolumeReload for the reload text and onClickDeviceVolume for the whole row.
    target.deviceVolumeProgress = Utils.findRequiredViewAsType(source, R.id.dev_volume_progress, "field 'deviceVolumeProgress'", ProgressBar.class);
    target.tvDeviceVolume = Utils.findRequiredViewAsType(source, R.id.dev_volume_text, "field 'tvDeviceVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dev_volume_reload, "field 'tvDeviceVolumeReload' and method 'onClickVolumeReload'");
    target.tvDeviceVolumeReload = Utils.castView(view, R.id.dev_volume_reload, "field 'tvDeviceVolumeReload'", TextView.class);
    viewDevVolumeReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVolumeReload();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_volume_rl, "field 'rlDeviceVolume' and method 'onClickDeviceVolume'");
    target.rlDeviceVolume = Utils.castView(view, R.id.dev_volume_rl, "field 'rlDeviceVolume'", RelativeLayout.class);
    viewDevVolumeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceVolume();
      }
    });
    view = Utils.findRequiredView(source, R.id.dvkit_entry_rl, "field 'rlDvkitEntry' and method 'onClickDvKit'");
    target.rlDvkitEntry = Utils.castView(view, R.id.dvkit_entry_rl, "field 'rlDvkitEntry'", RelativeLayout.class);
    viewDvkitEntryRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDvKit();
      }
    });
    // tvCallEnhanceState is looked up by the id tv_battery_opt_open_status. A layout edit must
    // keep that id, not one matching the field name.
    target.tvCallEnhanceState = Utils.findRequiredViewAsType(source, R.id.tv_battery_opt_open_status, "field 'tvCallEnhanceState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pip_permission_rl, "field 'rlPipPermission' and method 'onClickPipPermission'");
    target.rlPipPermission = Utils.castView(view, R.id.pip_permission_rl, "field 'rlPipPermission'", RelativeLayout.class);
    viewPipPermissionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPipPermission();
      }
    });
    // The overlay permission status text is the last field binding. Every view after this point is
    // bound for clicks only.
    target.tvOverlayPermissionState = Utils.findRequiredViewAsType(source, R.id.tv_overlay_open_status, "field 'tvOverlayPermissionState'", TextView.class);
    // The description names only the method, so any lookup error mentions onClickCameraDecorate.
    // The view is kept only in viewCameraDecorateRl.
    view = Utils.findRequiredView(source, R.id.camera_decorate_rl, "method 'onClickCameraDecorate'");
    viewCameraDecorateRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCameraDecorate();
      }
    });
    // The title bar's left image becomes the back control through onClickBack, and it shares the
    // same debounce flag as every settings row.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    viewTitlebarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The guide row is click-only. Its listener is reachable only through viewDevGuideRl.
    view = Utils.findRequiredView(source, R.id.dev_guide_rl, "method 'onClickGuide'");
    viewDevGuideRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuide();
      }
    });
    // The history row is found by the id histoy_rl, spelled as it stands, and calls
    // onClickHistory.
    view = Utils.findRequiredView(source, R.id.histoy_rl, "method 'onClickHistory'");
    viewHistoryRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistory();
      }
    });
    // The gesture help icon calls showGestureHelp. This is the last lookup, so a missing id here
    // throws after every earlier binding has already been stored on the activity.
    view = Utils.findRequiredView(source, R.id.gesture_guide_help, "method 'showGestureHelp'");
    viewGestureGuideHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGestureHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is nulled before the activity's fields are cleared.
    SettingActivity target = this.target;
    // Guards against double release. The first call nulls target, so a second call throws with the
    // message Bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks this object as spent before any further work, so an exception
    // later in the method still blocks a repeat call.
    this.target = null;

    // Each activity field set in the constructor is reset to null. Activity code that runs after
    // unbind and still reads these fields will find null.
    target.msgTitle = null;
    target.deviceNameRl = null;
    target.deviceName = null;
    target.devicePositionRl = null;
    target.devicePosition = null;
    target.autoSwitch = null;
    target.deviceInfoRl = null;
    target.alarmNotifyToggle = null;
    target.securitySettingRl = null;
    target.permissionSettingRl = null;
    target.sdPlanManangeRl = null;
    target.deviceInitRl = null;
    target.automaticCalibration = null;
    target.progressCloud = null;
    target.automaticCalibrationProgressBar = null;
    target.cloudSwitch = null;
    target.tvCloudReload = null;
    target.stopCloudRl = null;
    target.removeCloudRl = null;
    target.deviceProgressBar = null;
    target.deviceCaremaToggle = null;
    target.deviceTxtReload = null;
    target.sleepPlanProgress = null;
    target.tvSleepPlanStatus = null;
    target.tvSleepPlanReload = null;
    target.panoPictureToggle = null;
    target.gestureRl = null;
    target.progressGesture = null;
    target.gesturebtn = null;
    target.txtGestureReload = null;
    target.timingCruiseRl = null;
    target.txtCruiseDesc = null;
    target.remoteManangeRl = null;
    target.notifyManangeRl = null;
    target.cloudServiceRl = null;
    target.tvCloud = null;
    target.localFileRl = null;
    target.termServiceRl = null;
    target.privacyRl = null;
    target.AboutRl = null;
    target.irRemoteRl = null;
    target.imageNameView = null;
    target.imagePosition = null;
    target.IRnightRl = null;
    target.ledRl = null;
    target.progressLED = null;
    target.ledbtn = null;
    target.txtLedReload = null;
    target.motionTrackRl = null;
    target.motionTrackStb = null;
    target.tvIRvalue = null;
    target.cancelBindRl = null;
    target.ledHelp = null;
    target.flipProgressBar = null;
    target.flipToggle = null;
    target.flipReload = null;
    target.myRl = null;
    target.aiRl = null;
    target.tvAiSetting = null;
    target.sleepPlanRl = null;
    target.flipRl = null;
    target.denyServiceRl = null;
    target.voiceHelp = null;
    target.devNetRl = null;
    target.shareManageRl = null;
    target.localRecordLayout = null;
    target.deviceVolumeProgress = null;
    target.tvDeviceVolume = null;
    target.tvDeviceVolumeReload = null;
    target.rlDeviceVolume = null;
    target.rlDvkitEntry = null;
    target.tvCallEnhanceState = null;
    target.rlPipPermission = null;
    target.tvOverlayPermissionState = null;

    // Each listener is an anonymous class holding the final target, so a view that outlives the
    // activity would keep it reachable. Nulling the listener first, and then the reference, breaks
    // that chain.
    viewNameRl.setOnClickListener(null);
    viewNameRl = null;
    viewPositionRl.setOnClickListener(null);
    viewPositionRl = null;
    viewDevInfoRl.setOnClickListener(null);
    viewDevInfoRl = null;
    viewSecurityRl.setOnClickListener(null);
    viewSecurityRl = null;
    viewAutoPermissionRl.setOnClickListener(null);
    viewAutoPermissionRl = null;
    viewSdPlanManageRl.setOnClickListener(null);
    viewSdPlanManageRl = null;
    viewDevInitRl.setOnClickListener(null);
    viewDevInitRl = null;
    viewAutomaticCalibrationRl.setOnClickListener(null);
    viewAutomaticCalibrationRl = null;
    viewReloadCloud.setOnClickListener(null);
    viewReloadCloud = null;
    viewRemoveCloudRl.setOnClickListener(null);
    viewRemoveCloudRl = null;
    viewDevCaremaReload.setOnClickListener(null);
    viewDevCaremaReload = null;
    viewSleepPlanReload.setOnClickListener(null);
    viewSleepPlanReload = null;
    viewDevCaremaGesture.setOnClickListener(null);
    viewDevCaremaGesture = null;
    viewTimingCruiseRl.setOnClickListener(null);
    viewTimingCruiseRl = null;
    viewNotifyManangeRl.setOnClickListener(null);
    viewNotifyManangeRl = null;
    viewCloudRl.setOnClickListener(null);
    viewCloudRl = null;
    viewLocalFileRl.setOnClickListener(null);
    viewLocalFileRl = null;
    viewTermServiceRl.setOnClickListener(null);
    viewTermServiceRl = null;
    viewPrivacyRl.setOnClickListener(null);
    viewPrivacyRl = null;
    viewAboutRl.setOnClickListener(null);
    viewAboutRl = null;
    viewDevRemoteRl.setOnClickListener(null);
    viewDevRemoteRl = null;
    viewIrNightRl.setOnClickListener(null);
    viewIrNightRl = null;
    viewDevCaremaLed.setOnClickListener(null);
    viewDevCaremaLed = null;
    viewCancelBindRl.setOnClickListener(null);
    viewCancelBindRl = null;
    viewLedGuideHelp.setOnClickListener(null);
    viewLedGuideHelp = null;
    viewDevFlipReload.setOnClickListener(null);
    viewDevFlipReload = null;
    viewSettingAiRl.setOnClickListener(null);
    viewSettingAiRl = null;
    viewSleepPlanRl.setOnClickListener(null);
    viewSleepPlanRl = null;
    viewDenyTermServiceRl.setOnClickListener(null);
    viewDenyTermServiceRl = null;
    viewVoiceHelpRl.setOnClickListener(null);
    viewVoiceHelpRl = null;
    viewDevNetInfoRl.setOnClickListener(null);
    viewDevNetInfoRl = null;
    viewShareManageRl.setOnClickListener(null);
    viewShareManageRl = null;
    viewLocalRecordRl.setOnClickListener(null);
    viewLocalRecordRl = null;
    viewDevVolumeReload.setOnClickListener(null);
    viewDevVolumeReload = null;
    viewDevVolumeRl.setOnClickListener(null);
    viewDevVolumeRl = null;
    viewDvkitEntryRl.setOnClickListener(null);
    viewDvkitEntryRl = null;
    viewPipPermissionRl.setOnClickListener(null);
    viewPipPermissionRl = null;
    // The click-only views are released the same way as the rest, and this is the only place their
    // listeners are removed.
    viewCameraDecorateRl.setOnClickListener(null);
    viewCameraDecorateRl = null;
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
    viewDevGuideRl.setOnClickListener(null);
    viewDevGuideRl = null;
    viewHistoryRl.setOnClickListener(null);
    viewHistoryRl = null;
    // After this last pair, this object holds no view, listener or activity reference.
    viewGestureGuideHelp.setOnClickListener(null);
    viewGestureGuideHelp = null;
  }
}
