/*
 * Looks up the views of a SpecialCloudAndSDFragment1 layout by resource id, stores them in the
 * fragment's fields and attaches click listeners built with the fragment, then undoes all of it in
 * unbind. The constructor first lets BaseVideoFragment_ViewBinding bind its share of the layout
 * and only then binds this fragment's views. Unbind clears this fragment's fields, detaches every
 * listener it set and finally calls the base unbind. The fragment reference serves as the
 * bound/unbound flag, so one instance can be unbound only once, and both steps are marked to run
 * on the UI thread.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.velravik.player.SPlayer;
import com.zendanor.video.device.videotype.BaseVideoFragment_ViewBinding;

public class SpecialCloudAndSDFragment1_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. Unbind sets it to null, and a second unbind call sees
   * null and throws, so this field is the only record of whether the binding is still live.
   */
  private SpecialCloudAndSDFragment1 fragment;

  /**
   * This and the following View fields hold each view that got a click listener, including views
   * the fragment has no field for. Unbind needs them to detach those listeners, because the
   * fragment's own fields are already nulled by then.
   */
  private View landMuteView;

  private View recordView;

  private View landRecordView;

  private View screenShotView;

  private View landScreenShotView;

  private View voiceView;

  private View fullScreenView;

  private View speedView;

  private View captureThumbView;

  private View stopVideoView;

  private View mobileControlView;

  private View timelineSlideGuideView;

  private View timelineDoubleGuideView;

  private View cloudWatchView;

  private View cloudBuyView;

  private View autoPlayView;

  private View landSpeedView;

  private View openDevView;

  private View sdRetryView;

  private View cloudWatchHView;

  private View cloudClipsTipView;

  private View reWatchView;

  private View reWatchHView;

  private View mobilePlayView;

  private View landBackView;

  private View superQualityView;

  private View hdQualityView;

  private View standardQualityView;

  private View smoothQualityView;

  /**
   * Binds every view this fragment uses from the inflated layout in source. A missing id or a view
   * of the wrong type stops binding with an exception rather than leaving a null field, so the
   * layout must contain all ids referenced below.
   */
  @UiThread
  public SpecialCloudAndSDFragment1_ViewBinding(SpecialCloudAndSDFragment1 target, View source) {
    // Runs first so the base binding's views are already set when this constructor continues;
    // unbind mirrors this by calling the base last.
    super(target, source);

    this.fragment = target;

    // Utils.findRequiredViewAsType finds the view by id and casts it to the given class. The
    // quoted text only feeds the error message when the lookup or cast fails; it does not affect
    // which field is written.
    target.videoPlayerPluginLayout = Utils.findRequiredViewAsType(source, R.id.video_player_plugin, "field 'videoPlayerPluginLayout'", RelativeLayout.class);
    target.sPlayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'sPlayer'", SPlayer.class);
    target.cloudSDVideoRl = Utils.findRequiredViewAsType(source, R.id.cloud_sd_video_rl, "field 'cloudSDVideoRl'", RelativeLayout.class);
    target.rlPortraitCmd = Utils.findRequiredViewAsType(source, R.id.rl_portrait_cmd, "field 'rlPortraitCmd'", RelativeLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvRecord'", TextView.class);
    target.tvCloudFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_cloud_free_time, "field 'tvCloudFreeTime'", TextView.class);
    target.rlLandTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_land_title_bar, "field 'rlLandTitleBar'", RelativeLayout.class);
    target.rlLandVideoCmd = Utils.findRequiredViewAsType(source, R.id.rl_land_video_cmd, "field 'rlLandVideoCmd'", LinearLayout.class);
    // Reused scratch variable for views that need both a field and a listener, or only a listener.
    View view;
    // Looking up the raw View first, then casting with Utils.castView, keeps the uncast View
    // available both for the retained field and for attaching the listener. The result of the cast
    // is what ends up in the fragment's field.
    view = Utils.findRequiredView(source, R.id.icon_land_mute, "field 'LSAudio' and method 'onClickMute'");
    target.LSAudio = Utils.castView(view, R.id.icon_land_mute, "field 'LSAudio'", ImageView.class);
    // Retained here because the click listener must be removed in unbind even though
    // target.LSAudio is nulled there first.
    landMuteView = view;
    // MuteClickListener forwards an accepted click to the fragment's onClickMute. The listener
    // holds both this binding and the fragment, so it keeps them reachable for as long as the view
    // keeps the listener.
    view.setOnClickListener(new MuteClickListener(this, target));
    target.landsName = Utils.findRequiredViewAsType(source, R.id.lands_title_name, "field 'landsName'", TextView.class);
    target.sleepLayout = Utils.findRequiredViewAsType(source, R.id.layout_sleep, "field 'sleepLayout'", RelativeLayout.class);
    target.sleepRl = Utils.findRequiredViewAsType(source, R.id.sleep_rl, "field 'sleepRl'", LinearLayout.class);
    target.openSleepRl = Utils.findRequiredViewAsType(source, R.id.open_sleep_rl, "field 'openSleepRl'", LinearLayout.class);
    target.noSdReordRl = Utils.findRequiredViewAsType(source, R.id.no_record_rl, "field 'noSdReordRl'", RelativeLayout.class);
    target.noSdCardRl = Utils.findRequiredViewAsType(source, R.id.no_sd_card_rl, "field 'noSdCardRl'", RelativeLayout.class);
    target.tvSdcardHint = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_hint, "field 'tvSdcardHint'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvLandRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_land_record_time, "field 'tvLandRecordTime'", TextView.class);
    // Same three-step pattern as the mute icon: find, cast into the fragment field, remember the
    // view, then attach a listener built from this binding and the target.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onClickRecord'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new RecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.icon_land_record, "field 'btnLandRecord' and method 'onClickRecord'");
    target.btnLandRecord = Utils.castView(view, R.id.icon_land_record, "field 'btnLandRecord'", ImageView.class);
    landRecordView = view;
    view.setOnClickListener(new LandRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'btnScreenShot' and method 'onClickScreenShot'");
    target.btnScreenShot = Utils.castView(view, R.id.btn_screenshot, "field 'btnScreenShot'", ImageView.class);
    screenShotView = view;
    view.setOnClickListener(new ScreenShotClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.icon_land_screenshot, "field 'btnLandScreenShot' and method 'onClickScreenShot'");
    target.btnLandScreenShot = Utils.castView(view, R.id.icon_land_screenshot, "field 'btnLandScreenShot'", ImageView.class);
    landScreenShotView = view;
    view.setOnClickListener(new LandScreenShotClickListener(this, target));
    // The description names onClickMute again, so this portrait control and the landscape mute
    // icon are both registered for the mute action, each with its own listener instance.
    view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onClickMute'");
    target.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new VoiceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_fullscreen, "field 'btnFullScreen' and method 'onClickFullScreen'");
    target.btnFullScreen = Utils.castView(view, R.id.btn_fullscreen, "field 'btnFullScreen'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new FullScreenClickListener(this, target));
    target.noRecordTip = Utils.findRequiredViewAsType(source, R.id.sd_no_record, "field 'noRecordTip'", TextView.class);
    target.captureThumbRl = Utils.findRequiredViewAsType(source, R.id.capture_thumb_rl, "field 'captureThumbRl'", RelativeLayout.class);
    target.tvCaptureThumb = Utils.findRequiredViewAsType(source, R.id.tv_capture_tip, "field 'tvCaptureThumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_speed, "field 'SpeedTv' and method 'onClickSpeed'");
    target.SpeedTv = Utils.castView(view, R.id.btn_speed, "field 'SpeedTv'", TextView.class);
    speedView = view;
    view.setOnClickListener(new SpeedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.capture_thumb, "field 'captureThumb' and method 'onClcikCaptureThumb'");
    target.captureThumb = Utils.castView(view, R.id.capture_thumb, "field 'captureThumb'", RoundImageView.class);
    captureThumbView = view;
    view.setOnClickListener(new CaptureThumbClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_stop_video, "field 'btnStopVideo' and method 'onClickStopVideo'");
    target.btnStopVideo = Utils.castView(view, R.id.btn_stop_video, "field 'btnStopVideo'", ImageView.class);
    stopVideoView = view;
    view.setOnClickListener(new StopVideoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_mobile_play_control, "field 'mobilePlayControlLayout' and method 'onClcikMobileControl'");
    target.mobilePlayControlLayout = Utils.castView(view, R.id.layout_mobile_play_control, "field 'mobilePlayControlLayout'", LinearLayout.class);
    mobileControlView = view;
    view.setOnClickListener(new MobileControlClickListener(this, target));
    target.seekbar_layout = Utils.findRequiredViewAsType(source, R.id.seekbar_layout, "field 'seekbar_layout'", LinearLayout.class);
    target.cloudNotOpenRl = Utils.findRequiredViewAsType(source, R.id.cloud_not_open_layout, "field 'cloudNotOpenRl'", RelativeLayout.class);
    target.watchEndPromptOpen = Utils.findRequiredViewAsType(source, R.id.watch_end_prompt_open, "field 'watchEndPromptOpen'", RelativeLayout.class);
    target.watchEndPromptOpenH = Utils.findRequiredViewAsType(source, R.id.watch_end_prompt_open_h, "field 'watchEndPromptOpenH'", RelativeLayout.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.video_spped_layout, "field 'speedLayout'", LinearLayout.class);
    target.trafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv, "field 'trafficTv'", TextView.class);
    target.LSTrafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv_land, "field 'LSTrafficTv'", TextView.class);
    target.notOpenRl = Utils.findRequiredViewAsType(source, R.id.not_open_rl, "field 'notOpenRl'", LinearLayout.class);
    // The timeline guide overlays are themselves clickable, so the whole overlay layout gets a
    // listener, not a child button.
    view = Utils.findRequiredView(source, R.id.timeline_slide_guide_layout, "field 'timelineGuideRl' and method 'onClickTimelineGuide'");
    target.timelineGuideRl = Utils.castView(view, R.id.timeline_slide_guide_layout, "field 'timelineGuideRl'", RelativeLayout.class);
    timelineSlideGuideView = view;
    view.setOnClickListener(new TimelineSlideGuideClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.timeline_double_guide_layout, "field 'timelineDoubleGuideRl' and method 'onClickDoubleTimelineGuide'");
    target.timelineDoubleGuideRl = Utils.castView(view, R.id.timeline_double_guide_layout, "field 'timelineDoubleGuideRl'", RelativeLayout.class);
    timelineDoubleGuideView = view;
    view.setOnClickListener(new TimelineDoubleGuideClickListener(this, target));
    target.tvCloudClipsTipLayout = Utils.findRequiredViewAsType(source, R.id.tv_cloud_clips_tip_layout, "field 'tvCloudClipsTipLayout'", LinearLayout.class);
    target.imgMsgFaecControl = Utils.findRequiredViewAsType(source, R.id.btn_control_msg_face, "field 'imgMsgFaecControl'", ImageView.class);
    target.video_total_time = Utils.findRequiredViewAsType(source, R.id.video_total_time, "field 'video_total_time'", TextView.class);
    target.video_now_time = Utils.findRequiredViewAsType(source, R.id.video_now_time, "field 'video_now_time'", TextView.class);
    target.sdRetryRl = Utils.findRequiredViewAsType(source, R.id.sd_retry_rl, "field 'sdRetryRl'", RelativeLayout.class);
    target.clips_seekBar = Utils.findRequiredViewAsType(source, R.id.clips_seekBar, "field 'clips_seekBar'", AppCompatSeekBar.class);
    // cloud_watch and cloud_buy both name onClickBuyCloud, as do cloud_watch_h and
    // tv_cloud_clips_tip further down. Several entry points therefore share one fragment action,
    // each with its own listener class.
    view = Utils.findRequiredView(source, R.id.cloud_watch, "field 'cloud_watch' and method 'onClickBuyCloud'");
    target.cloud_watch = Utils.castView(view, R.id.cloud_watch, "field 'cloud_watch'", TextView.class);
    cloudWatchView = view;
    view.setOnClickListener(new CloudWatchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cloud_buy, "field 'cloudBuyTv' and method 'onClickBuyCloud'");
    target.cloudBuyTv = Utils.castView(view, R.id.cloud_buy, "field 'cloudBuyTv'", TextView.class);
    cloudBuyView = view;
    view.setOnClickListener(new CloudBuyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_item_auto, "field 'ivAuto' and method 'onClickAutoPlay'");
    target.ivAuto = Utils.castView(view, R.id.iv_item_auto, "field 'ivAuto'", ImageView.class);
    autoPlayView = view;
    view.setOnClickListener(new AutoPlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.icon_land_speed, "field 'btnLandSpeed' and method 'onClickLandSpeed'");
    target.btnLandSpeed = Utils.castView(view, R.id.icon_land_speed, "field 'btnLandSpeed'", TextView.class);
    landSpeedView = view;
    view.setOnClickListener(new LandSpeedClickListener(this, target));
    // Last plain field lookup; every view after this point is bound only for its click listener
    // and has no matching field on the fragment.
    target.userFacePluginLayout = Utils.findRequiredViewAsType(source, R.id.user_face_plugin, "field 'userFacePluginLayout'", RelativeLayout.class);
    // Listener-only binding: the fragment needs no reference to this view, but the view is still
    // required, so a missing id throws just like a field lookup.
    view = Utils.findRequiredView(source, R.id.tv_open_dev, "method 'onClickOpenDev'");
    openDevView = view;
    // OpenDevClickListener forwards an accepted click to the fragment's onClickOpenDev.
    view.setOnClickListener(new OpenDevClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sd_retry, "method 'onClickSDRetry'");
    sdRetryView = view;
    // SdRetryClickListener forwards an accepted click to the fragment's onClickSDRetry.
    view.setOnClickListener(new SdRetryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cloud_watch_h, "method 'onClickBuyCloud'");
    cloudWatchHView = view;
    view.setOnClickListener(new CloudWatchHClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cloud_clips_tip, "method 'onClickBuyCloud'");
    cloudClipsTipView = view;
    view.setOnClickListener(new CloudClipsTipClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.re_watch, "method 'onClickReWatch'");
    reWatchView = view;
    view.setOnClickListener(new ReWatchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.re_watch_h, "method 'onClickReWatch'");
    reWatchHView = view;
    view.setOnClickListener(new ReWatchHClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mobile_play_rl, "method 'OnClickMobilePlay'");
    mobilePlayView = view;
    view.setOnClickListener(new MobilePlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_land_back, "method 'onClickBack'");
    landBackView = view;
    view.setOnClickListener(new LandBackClickListener(this, target));
    // The four quality rows each get their own listener. The described handler names differ per
    // row (onClickSuperQuality, onClickHD, onClcikStandard, onClcikSmooth) and must match the
    // fragment exactly.
    view = Utils.findRequiredView(source, R.id.super_quality_rl, "method 'onClickSuperQuality'");
    superQualityView = view;
    view.setOnClickListener(new SuperQualityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.hd_quality_rl, "method 'onClickHD'");
    hdQualityView = view;
    view.setOnClickListener(new HdQualityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.standard_quality_rl, "method 'onClcikStandard'");
    standardQualityView = view;
    view.setOnClickListener(new StandardQualityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.smooth_quality_rl, "method 'onClcikSmooth'");
    smoothQualityView = view;
    view.setOnClickListener(new SmoothQualityClickListener(this, target));
  }

  /**
   * Detaches the fragment from the layout: the fragment's view fields go to null, listeners are
   * removed from the retained views, then the base binding unbinds. A call after the first one
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SpecialCloudAndSDFragment1 target = this.fragment;
    // The fragment reference is read into a local and checked before anything is cleared, so a
    // repeated unbind fails fast instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binding counts as unbound from here on; a later call
    // takes the exception path above.
    this.fragment = null;

    // Only fields this binding assigned are cleared here; fields set by the base binding are left
    // for super.unbind().
    target.videoPlayerPluginLayout = null;
    target.sPlayer = null;
    target.cloudSDVideoRl = null;
    target.rlPortraitCmd = null;
    target.tvRecord = null;
    target.tvCloudFreeTime = null;
    target.rlLandTitleBar = null;
    target.rlLandVideoCmd = null;
    target.LSAudio = null;
    target.landsName = null;
    target.sleepLayout = null;
    target.sleepRl = null;
    target.openSleepRl = null;
    target.noSdReordRl = null;
    target.noSdCardRl = null;
    target.tvSdcardHint = null;
    target.tvRecordTime = null;
    target.tvLandRecordTime = null;
    target.btnRecord = null;
    target.btnLandRecord = null;
    target.btnScreenShot = null;
    target.btnLandScreenShot = null;
    target.btnVoice = null;
    target.btnFullScreen = null;
    target.noRecordTip = null;
    target.captureThumbRl = null;
    target.tvCaptureThumb = null;
    target.SpeedTv = null;
    target.captureThumb = null;
    target.btnStopVideo = null;
    target.mobilePlayControlLayout = null;
    target.seekbar_layout = null;
    target.cloudNotOpenRl = null;
    target.watchEndPromptOpen = null;
    target.watchEndPromptOpenH = null;
    target.speedLayout = null;
    target.trafficTv = null;
    target.LSTrafficTv = null;
    target.notOpenRl = null;
    target.timelineGuideRl = null;
    target.timelineDoubleGuideRl = null;
    target.tvCloudClipsTipLayout = null;
    target.imgMsgFaecControl = null;
    target.video_total_time = null;
    target.video_now_time = null;
    target.sdRetryRl = null;
    target.clips_seekBar = null;
    target.cloud_watch = null;
    target.cloudBuyTv = null;
    target.ivAuto = null;
    target.btnLandSpeed = null;
    target.userFacePluginLayout = null;

    // Each listener is removed before the stored reference is dropped. Otherwise the view would
    // keep the listener, and through it this binding and the fragment, alive after unbind.
    landMuteView.setOnClickListener(null);
    landMuteView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    landRecordView.setOnClickListener(null);
    landRecordView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;
    landScreenShotView.setOnClickListener(null);
    landScreenShotView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    captureThumbView.setOnClickListener(null);
    captureThumbView = null;
    stopVideoView.setOnClickListener(null);
    stopVideoView = null;
    mobileControlView.setOnClickListener(null);
    mobileControlView = null;
    timelineSlideGuideView.setOnClickListener(null);
    timelineSlideGuideView = null;
    timelineDoubleGuideView.setOnClickListener(null);
    timelineDoubleGuideView = null;
    cloudWatchView.setOnClickListener(null);
    cloudWatchView = null;
    cloudBuyView.setOnClickListener(null);
    cloudBuyView = null;
    autoPlayView.setOnClickListener(null);
    autoPlayView = null;
    landSpeedView.setOnClickListener(null);
    landSpeedView = null;
    // Views bound only for a click (open device, SD retry and those after) are cleared the same
    // way, since these fields are their only reference here.
    openDevView.setOnClickListener(null);
    openDevView = null;
    sdRetryView.setOnClickListener(null);
    sdRetryView = null;
    cloudWatchHView.setOnClickListener(null);
    cloudWatchHView = null;
    cloudClipsTipView.setOnClickListener(null);
    cloudClipsTipView = null;
    reWatchView.setOnClickListener(null);
    reWatchView = null;
    reWatchHView.setOnClickListener(null);
    reWatchHView = null;
    mobilePlayView.setOnClickListener(null);
    mobilePlayView = null;
    landBackView.setOnClickListener(null);
    landBackView = null;
    superQualityView.setOnClickListener(null);
    superQualityView = null;
    hdQualityView.setOnClickListener(null);
    hdQualityView = null;
    standardQualityView.setOnClickListener(null);
    standardQualityView = null;
    smoothQualityView.setOnClickListener(null);
    smoothQualityView = null;

    // Called last, mirroring the constructor where super ran first, so this fragment's part is
    // torn down before the base part.
    super.unbind();
  }
}
