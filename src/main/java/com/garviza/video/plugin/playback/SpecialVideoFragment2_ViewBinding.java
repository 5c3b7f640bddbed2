/*
 * Wires a SpecialVideoFragment2 to its inflated layout and later undoes that wiring. The
 * constructor fills twenty of the fragment's view fields and attaches click listeners. unbind,
 * which may run only once, nulls the same twenty fields and detaches the listeners by walking the
 * same two id arrays. Those arrays are the contract between both methods, so an id added on one
 * side must be matched on the other. Between construction and unbind, the binding holds both the
 * fragment and the root view.
 */
package com.garviza.video.plugin.playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.FunctionControllerView;
import com.garviza.video.plugin.c314.control.view.PaneContainerView;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;
import com.velravik.player.SPlayer;

/**
 * Binds the live page's views of fragment_special_video2 and its nine clicks, all through one
 * debouncing listener; talk, sleep and the mobile-data tip each have their own.
 */
public class SpecialVideoFragment2_ViewBinding implements Unbinder {
  /**
   * The constructor binds each id here to the one shared listener, and unbind clears it. A new id
   * also needs its own case in SpecialVideoFragment2ClickListener.doClick, because that method's
   * default case does nothing.
   */
  private static final int[] CLICKS = {R.id.capture_thumb_ver, R.id.rl_cloud_jump, R.id.rl_guard_jump,
      R.id.tv_return_to_live_fab, R.id.tv_day, R.id.iv_day_left, R.id.iv_day_right, R.id.iv_cloud, R.id.iv_sd};
  /**
   * Only unbind reads this array. The constructor attaches these three listeners one by one, so
   * the array and those three calls must name the same ids.
   */
  private static final int[] OWN_CLICKS = {R.id.function_talk, R.id.function_sleep, R.id.player_mobile_tip};

  /**
   * unbind sets this to null first, and a null here is how it detects a second call.
   */
  private SpecialVideoFragment2 fragment;

  /**
   * Root of the inflated layout, kept so that unbind can find the clicked views again. unbind
   * drops it at its end.
   */
  private View source;

  /**
   * Must be called on the main thread. Every id is required, so a layout missing any of them
   * throws here.
   */
  @UiThread
  public SpecialVideoFragment2_ViewBinding(SpecialVideoFragment2 target, View source) {
    this.fragment = target;
    this.source = source;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The quoted text names the field in that message.
    target.captureThumb = Utils.findRequiredViewAsType(source, R.id.capture_thumb_ver, "field 'captureThumb'", RoundImageView.class);
    target.captureThumbRl = Utils.findRequiredViewAsType(source, R.id.capture_thumb_rl_ver, "field 'captureThumbRl'", RelativeLayout.class);
    target.llServiceAndGuard = Utils.findRequiredViewAsType(source, R.id.ll_service_and_guard, "field 'llServiceAndGuard'", LinearLayout.class);
    target.mFunctionControllerView = Utils.findRequiredViewAsType(source, R.id.function_controller_view, "field 'mFunctionControllerView'", FunctionControllerView.class);
    target.mIvCloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'mIvCloud'", ImageView.class);
    target.mIvDayLast = Utils.findRequiredViewAsType(source, R.id.iv_day_left, "field 'mIvDayLast'", ImageView.class);
    target.mIvDayNext = Utils.findRequiredViewAsType(source, R.id.iv_day_right, "field 'mIvDayNext'", ImageView.class);
    target.mIvGap = Utils.findRequiredViewAsType(source, R.id.iv_gap, "field 'mIvGap'", ImageView.class);
    target.mIvSd = Utils.findRequiredViewAsType(source, R.id.iv_sd, "field 'mIvSd'", ImageView.class);
    target.mLlCloudSd = Utils.findRequiredViewAsType(source, R.id.ll_cloud_sd, "field 'mLlCloudSd'", LinearLayout.class);
    target.mPaneContainerView = Utils.findRequiredViewAsType(source, R.id.pane_container_view, "field 'mPaneContainerView'", PaneContainerView.class);
    target.mPlayerControllerView = Utils.findRequiredViewAsType(source, R.id.player_controller_view, "field 'mPlayerControllerView'", PlayerControllerView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mRlCloudJump = Utils.findRequiredViewAsType(source, R.id.rl_cloud_jump, "field 'mRlCloudJump'", RelativeLayout.class);
    target.mRlShareNoPermission = Utils.findRequiredViewAsType(source, R.id.rl_share_no_permission, "field 'mRlShareNoPermission'", RelativeLayout.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    // The only view bound without a cast, so a view of any type satisfies it.
    target.mViewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'mViewCenter'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_cloud_sd, "field 'mViewPager'", ViewPager.class);
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.tvReturnToLiveFab = Utils.findRequiredViewAsType(source, R.id.tv_return_to_live_fab, "field 'tvReturnToLiveFab'", TextView.class);
    // One instance serves all nine ids, so its debounce spans them. An accepted click on, say,
    // tv_day drops a click on iv_cloud until the re-enable runs.
    SpecialVideoFragment2ClickListener clickListener = new SpecialVideoFragment2ClickListener(target);
    for (int id : CLICKS) {
      Utils.findRequiredView(source, id, "clicked view").setOnClickListener(clickListener);
    }
    // Unlike the shared listener, these three listeners receive the binding itself as well as the
    // fragment.
    Utils.findRequiredView(source, R.id.function_talk, "method 'onClickTalkTip'")
        .setOnClickListener(new SpecialVideoFragmentTalkClickListener(this, target));
    Utils.findRequiredView(source, R.id.function_sleep, "method 'onClickSleep'")
        .setOnClickListener(new SpecialVideoFragmentSleepClickListener(this, target));
    Utils.findRequiredView(source, R.id.player_mobile_tip, "method 'hideMobileTip'")
        .setOnClickListener(new SpecialVideoFragmentMobileControlClickListener(this, target));
  }

  /**
   * Any override must call this, or the listener stays attached and keeps the fragment reachable.
   * A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before any other work, so if a later step throws, a second call still
    // reports the bindings as cleared.
    SpecialVideoFragment2 target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.captureThumb = null;
    target.captureThumbRl = null;
    target.llServiceAndGuard = null;
    target.mFunctionControllerView = null;
    target.mIvCloud = null;
    target.mIvDayLast = null;
    target.mIvDayNext = null;
    target.mIvGap = null;
    target.mIvSd = null;
    target.mLlCloudSd = null;
    target.mPaneContainerView = null;
    target.mPlayerControllerView = null;
    target.mRlBottom = null;
    target.mRlCloudJump = null;
    target.mRlShareNoPermission = null;
    target.mTvDay = null;
    target.mViewCenter = null;
    target.mViewPager = null;
    target.splayer = null;
    target.tvReturnToLiveFab = null;

    // Every id in both arrays is expected to still be under source, because findViewById returns
    // null for an absent view.
    for (int id : CLICKS) {
      source.findViewById(id).setOnClickListener(null);
    }
    for (int id : OWN_CLICKS) {
      source.findViewById(id).setOnClickListener(null);
    }
    // Dropped last, so that both loops above can still reach the layout.
    source = null;
  }
}
