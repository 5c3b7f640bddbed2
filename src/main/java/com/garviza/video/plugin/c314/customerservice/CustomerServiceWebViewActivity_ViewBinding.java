/*
 * Fills the activity's view fields and sets up the back button's listener from views found in the
 * layout, and undoes this in unbind. The one-argument constructor searches the window's whole
 * decor view. A view that is missing, or that has the wrong type, causes an exception. unbind
 * works only once: it clears the activity reference first, so a second call throws.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class CustomerServiceWebViewActivity_ViewBinding implements Unbinder {
    private CustomerServiceWebViewActivity activity;
    private View backView;

    @UiThread
    public CustomerServiceWebViewActivity_ViewBinding(CustomerServiceWebViewActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CustomerServiceWebViewActivity_ViewBinding(CustomerServiceWebViewActivity activity, View view) {
        this.activity = activity;
        activity.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
        activity.msgTitle = Utils.findRequiredViewAsType(view, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
        // The description string names onClickBack only to label the error if the view is missing.
        this.backView = Utils.findRequiredView(view, R.id.img_titlebar_left, "method 'onClickBack'");
        this.backView.setOnClickListener(new BackClickListener(this, activity));
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomerServiceWebViewActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.webview = null;
        target.msgTitle = null;
        // Removing the listener drops the BackClickListener, which holds a reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
