/*
 * Binds the views of a SpecialCloudAndSDFragment2 layout into the fragment's fields and wires
 * three click targets to listeners built with the fragment. Unlike the first fragment's binding it
 * has no base binding: the constructor does all lookups itself, and unbind nulls the fields and
 * detaches the listeners. The fragment reference marks whether the binding is live, so unbind may
 * run only once.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.InterceptTouchEventRelativeLayout;
import com.zendanor.timeaxisview.VideoTimeAxisView;

public class SpecialCloudAndSDFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a second unbind finds it null and throws.
   */
  private SpecialCloudAndSDFragment2 fragment;

  /**
   * Retained only so unbind can remove the listeners; the fragment has no fields for these three
   * views.
   */
  private View sdRetryView;

  private View free30View;

  private View openCloudView;

  @UiThread
  public SpecialCloudAndSDFragment2_ViewBinding(SpecialCloudAndSDFragment2 target, View source) {
    this.fragment = target;

    // Each lookup throws if its id is absent from the layout or the view has another type, so all
    // ids below must exist.
    target.alertMsgTagList = Utils.findRequiredViewAsType(source, R.id.alertMsgTagList, "field 'alertMsgTagList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.rlSdcardRetry = Utils.findRequiredViewAsType(source, R.id.sd_retry_rl, "field 'rlSdcardRetry'", RelativeLayout.class);
    target.timeAxisView = Utils.findRequiredViewAsType(source, R.id.time_aixs_view, "field 'timeAxisView'", VideoTimeAxisView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.noSdRl = Utils.findRequiredViewAsType(source, R.id.nosd_rl, "field 'noSdRl'", RelativeLayout.class);
    target.cloudNotOpenRl = Utils.findRequiredViewAsType(source, R.id.notOpenCloud_rl, "field 'cloudNotOpenRl'", RelativeLayout.class);
    target.interceptTouchEventRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_device_offline_or_sleep, "field 'interceptTouchEventRelativeLayout'", InterceptTouchEventRelativeLayout.class);
    target.mTvSDCardStateTips = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'mTvSDCardStateTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sd_retry, "method 'onClickSdCardRetry'");
    sdRetryView = view;
    view.setOnClickListener(new SdCardRetryClickListener(this, target));
    // tv_free_30 and tv_open_cloud both name onClickToCloudJump, so two views are registered for
    // one fragment action through separate listener classes.
    view = Utils.findRequiredView(source, R.id.tv_free_30, "method 'onClickToCloudJump'");
    free30View = view;
    view.setOnClickListener(new FreeThirtyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_open_cloud, "method 'onClickToCloudJump'");
    openCloudView = view;
    view.setOnClickListener(new OpenCloudClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCloudAndSDFragment2 target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.alertMsgTagList = null;
    target.mEmptyView = null;
    target.rlSdcardRetry = null;
    target.timeAxisView = null;
    target.llLoadingView = null;
    target.noSdRl = null;
    target.cloudNotOpenRl = null;
    target.interceptTouchEventRelativeLayout = null;
    target.mTvSDCardStateTips = null;

    // Listeners are removed before the references are dropped so the views no longer keep this
    // binding and the fragment reachable.
    sdRetryView.setOnClickListener(null);
    sdRetryView = null;
    free30View.setOnClickListener(null);
    free30View = null;
    openCloudView.setOnClickListener(null);
    openCloudView = null;
  }
}
