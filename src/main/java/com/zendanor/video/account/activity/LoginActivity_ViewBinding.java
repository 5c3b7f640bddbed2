/*
 * Stores the test-login button into the activity's button field and routes taps on it to
 * onClickLogin, and taps on the other image view to onClickHuawei. Both lookups are required and
 * fail on a missing id. unbind clears the field and detaches both listeners, and it may run only
 * once.
 */
package com.zendanor.video.account.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds the LoginActivity field and wires its two clicks. unbind clears them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;
  private View huaweiView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and the click, so the two always refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.btn_test_login, "field 'button' and method 'onClickLogin'");
    target.button = Utils.castView(view, R.id.btn_test_login, "field 'button'", Button.class);
    loginView = view;
    // Debouncing keeps a quick double tap from running onClickLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huawei, "method 'onClickHuawei'");
    huaweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHuawei();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    // Each listener holds target, so detaching it drops that reference to the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    huaweiView.setOnClickListener(null);
    huaweiView = null;
  }
}
