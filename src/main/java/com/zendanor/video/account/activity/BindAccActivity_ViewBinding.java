/*
 * Looks up the bind-account screen's views in a source view, stores the next button and the
 * account and password fields into the activity, and sends taps on the next and title-back views
 * to onClickCommit and onClickTitleBack. The one-argument constructor searches the window's decor
 * view, so it must run after the content view is set. Each lookup is required and fails on a
 * missing id. unbind may run once; a second call throws.
 */
package com.zendanor.video.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds the BindAccActivity fields and wires the next and title-back clicks. unbind clears them.
 */
public class BindAccActivity_ViewBinding implements Unbinder {
  private BindAccActivity target;

  private View nextView;
  private View backView;

  @UiThread
  public BindAccActivity_ViewBinding(BindAccActivity target) {
    // The decor view holds the whole window, so every id below is searched across the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccActivity_ViewBinding(final BindAccActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the btnCommit field and the commit click target. The description
    // string names both for the error raised on a missing view.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnCommit' and method 'onClickCommit'");
    target.btnCommit = Utils.castView(view, R.id.btn_next, "field 'btnCommit'", Button.class);
    // Kept only so that unbind can detach this view's listener.
    nextView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap runs onClickCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    target.edtAcc = Utils.findRequiredViewAsType(source, R.id.et_acc, "field 'edtAcc'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClickTitleBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccActivity target = this.target;
    // target also serves as the bound flag. Null means unbind already ran, so a repeated call
    // fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code that reads these fields gets null rather than a view that may no longer
    // be shown.
    target.btnCommit = null;
    target.edtAcc = null;
    target.edtPwd = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
