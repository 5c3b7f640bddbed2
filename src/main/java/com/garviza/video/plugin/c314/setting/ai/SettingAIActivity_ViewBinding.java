/*
 * Binds the views of the AI settings layout onto SettingAIActivity's fields and attaches debounced
 * click listeners that call the activity's handlers. A later unbind call undoes all of it. Views
 * are looked up with Butter Knife's Utils, and each lookup is required, so a missing id or a wrong
 * view type fails the binding. Each view that gets a listener is also kept in a private field of
 * this class, because unbind detaches the listeners after it has nulled the activity's fields.
 * unbind may run once per binding; a second call throws.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.view.View;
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

public class SettingAIActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private SettingAIActivity target;

  /**
   * Clickable views are held here as well as on the target, so their listeners can still be
   * removed once the target's fields are cleared.
   */
  private View msgReloadView;

  private View humanDectonReloadView;

  private View physicsMoveView;

  private View motionTrackReloadView;

  private View babyDectonReloadView;

  private View securitySoundView;

  private View faceManageView;

  /**
   * The title bar back button has no field on the activity; this reference is the only one kept,
   * so unbind can detach it.
   */
  private View backView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be in
   * its window when this runs.
   */
  @UiThread
  public SettingAIActivity_ViewBinding(SettingAIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches under source. The quoted text in each call names the field or
   * method that needed the view, for the error raised when the view is absent or has another type.
   */
  @UiThread
  public SettingAIActivity_ViewBinding(final SettingAIActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the target's field,
    // remembered in a private field, then given its listener.
    View view;
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    target.faceProgress = Utils.findRequiredViewAsType(source, R.id.face_status_progress, "field 'faceProgress'", ProgressBar.class);
    target.MsgProgress = Utils.findRequiredViewAsType(source, R.id.msg_push_progress, "field 'MsgProgress'", ProgressBar.class);
    target.faceRecognizeToggle = Utils.findRequiredViewAsType(source, R.id.toggle_face_recognize, "field 'faceRecognizeToggle'", Switch.class);
    target.MsgRecognizeToggle = Utils.findRequiredViewAsType(source, R.id.msg_push_recognize, "field 'MsgRecognizeToggle'", Switch.class);
    target.faceReload = Utils.findRequiredViewAsType(source, R.id.face_status_reload, "field 'faceReload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_push_reload, "field 'MsgReload' and method 'onMsgReload'");
    target.MsgReload = Utils.castView(view, R.id.msg_push_reload, "field 'MsgReload'", TextView.class);
    msgReloadView = view;
    // The debouncing listener ignores further clicks on any bound view until it re-enables itself,
    // so a burst of taps triggers onMsgReload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgReload();
      }
    });
    target.humanDectonProgress = Utils.findRequiredViewAsType(source, R.id.huamna_decton_progress, "field 'humanDectonProgress'", ProgressBar.class);
    target.humanMoveToggle = Utils.findRequiredViewAsType(source, R.id.human_move_recognize, "field 'humanMoveToggle'", Switch.class);
    view = Utils.findRequiredView(source, R.id.huamna_decton_reload, "field 'humanDectonReload' and method 'onHumanDectonReload'");
    target.humanDectonReload = Utils.castView(view, R.id.huamna_decton_reload, "field 'humanDectonReload'", TextView.class);
    humanDectonReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHumanDectonReload();
      }
    });
    // The whole physics move row is the click target; tapping anywhere in it calls onClickMotion.
    view = Utils.findRequiredView(source, R.id.physics_move_rl, "field 'physicsMoveRl' and method 'onClickMotion'");
    target.physicsMoveRl = Utils.castView(view, R.id.physics_move_rl, "field 'physicsMoveRl'", RelativeLayout.class);
    physicsMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMotion();
      }
    });
    // Bound without a click listener, so unbind only nulls the field.
    target.msgPushRl = Utils.findRequiredViewAsType(source, R.id.msg_push_rl, "field 'msgPushRl'", RelativeLayout.class);
    target.motionTrackProgress = Utils.findRequiredViewAsType(source, R.id.motion_track_progress, "field 'motionTrackProgress'", ProgressBar.class);
    target.motionTrackStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_stb, "field 'motionTrackStb'", Switch.class);
    view = Utils.findRequiredView(source, R.id.motion_track_reload, "field 'motionTrackReload' and method 'onMotionTrackReload'");
    target.motionTrackReload = Utils.castView(view, R.id.motion_track_reload, "field 'motionTrackReload'", TextView.class);
    motionTrackReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMotionTrackReload();
      }
    });
    target.babyDectonProgress = Utils.findRequiredViewAsType(source, R.id.baby_decton_progress, "field 'babyDectonProgress'", ProgressBar.class);
    target.babyCryTrackStb = Utils.findRequiredViewAsType(source, R.id.toggle_baby_cry, "field 'babyCryTrackStb'", Switch.class);
    view = Utils.findRequiredView(source, R.id.baby_decton_reload, "field 'babyDectonReload' and method 'onBabyCryReload'");
    target.babyDectonReload = Utils.castView(view, R.id.baby_decton_reload, "field 'babyDectonReload'", TextView.class);
    babyDectonReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBabyCryReload();
      }
    });
    // The security sound row works like the physics move row, calling onClickSound.
    view = Utils.findRequiredView(source, R.id.security_sound_rl, "field 'securitySoundRl' and method 'onClickSound'");
    target.securitySoundRl = Utils.castView(view, R.id.security_sound_rl, "field 'securitySoundRl'", RelativeLayout.class);
    securitySoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSound();
      }
    });
    target.motionTv = Utils.findRequiredViewAsType(source, R.id.physics_move_tv, "field 'motionTv'", TextView.class);
    target.soundTv = Utils.findRequiredViewAsType(source, R.id.security_sound_tv, "field 'soundTv'", TextView.class);
    target.faceRecogizedRL = Utils.findRequiredViewAsType(source, R.id.face_recogized_rl, "field 'faceRecogizedRL'", RelativeLayout.class);
    // The face manage row calls onClickFace.
    view = Utils.findRequiredView(source, R.id.face_manage_rl, "field 'faceManageRL' and method 'onClickFace'");
    target.faceManageRL = Utils.castView(view, R.id.face_manage_rl, "field 'faceManageRL'", RelativeLayout.class);
    faceManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFace();
      }
    });
    target.tvFaceHint = Utils.findRequiredViewAsType(source, R.id.tv_face_prvoider_hint, "field 'tvFaceHint'", TextView.class);
    // Only the click is bound here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  /**
   * Nulls every field set on the activity and detaches each listener attached above. After this,
   * the activity holds no views and the views no longer reach the activity through these
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingAIActivity target = this.target;
    // After the first call target is null, so a second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.faceProgress = null;
    target.MsgProgress = null;
    target.faceRecognizeToggle = null;
    target.MsgRecognizeToggle = null;
    target.faceReload = null;
    target.MsgReload = null;
    target.humanDectonProgress = null;
    target.humanMoveToggle = null;
    target.humanDectonReload = null;
    target.physicsMoveRl = null;
    target.msgPushRl = null;
    target.motionTrackProgress = null;
    target.motionTrackStb = null;
    target.motionTrackReload = null;
    target.babyDectonProgress = null;
    target.babyCryTrackStb = null;
    target.babyDectonReload = null;
    target.securitySoundRl = null;
    target.motionTv = null;
    target.soundTv = null;
    target.faceRecogizedRL = null;
    target.faceManageRL = null;
    target.tvFaceHint = null;

    // Listeners are removed through this class's own references, since the target's fields were
    // just nulled and backView never had one.
    msgReloadView.setOnClickListener(null);
    msgReloadView = null;
    humanDectonReloadView.setOnClickListener(null);
    humanDectonReloadView = null;
    physicsMoveView.setOnClickListener(null);
    physicsMoveView = null;
    motionTrackReloadView.setOnClickListener(null);
    motionTrackReloadView = null;
    babyDectonReloadView.setOnClickListener(null);
    babyDectonReloadView = null;
    securitySoundView.setOnClickListener(null);
    securitySoundView = null;
    faceManageView.setOnClickListener(null);
    faceManageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
