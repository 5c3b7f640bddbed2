/*
 * Stores the bind tip view into the activity's textViewBindTip and sends taps on the title-back,
 * next and more views to onClicBack, onClicCommit and onClickMoreBtn. Every lookup is required, so
 * the layout must hold all four ids before binding. The click views are kept here only so unbind
 * can detach their listeners, and unbind throws if called twice.
 */
package com.zendanor.video.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds the DevAddByOtherActivity tip and wires the back, next and more clicks. unbind clears them.
 */
public class DevAddByOtherActivity_ViewBinding implements Unbinder {
  private DevAddByOtherActivity target;

  private View backView;
  private View nextView;
  private View moreView;

  @UiThread
  public DevAddByOtherActivity_ViewBinding(DevAddByOtherActivity target) {
    // Binds against the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevAddByOtherActivity_ViewBinding(final DevAddByOtherActivity target, View source) {
    this.target = target;

    // The tip is the only view stored in the activity, so its lookup also checks that it is a
    // TextView.
    target.textViewBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'textViewBindTip'", TextView.class);
    View view;
    // These three views only take clicks, so they live in this binding rather than in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClicBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClicCommit'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onClickMoreBtn'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevAddByOtherActivity target = this.target;
    // Clearing target first is how a repeated unbind is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBindTip = null;

    // The anonymous listeners capture target, so detaching them stops the views from reaching the
    // activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
