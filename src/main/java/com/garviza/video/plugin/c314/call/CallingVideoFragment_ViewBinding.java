/*
 * Connects the call page's fragment to its inflated layout. The constructor stores four views in
 * the fragment's fields and gives the six clickable views one shared listener. unbind clears both,
 * so the fragment keeps no views.
 */
package com.garviza.video.plugin.c314.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds the call page's views of fragment_calling_layout and its six clicks, all through one
 * debouncing listener.
 */
public class CallingVideoFragment_ViewBinding implements Unbinder {
  /**
   * The constructor and unbind both walk this array, so an id added here is bound and cleared
   * together.
   */
  private static final int[] CLICKS = {R.id.txt_calling_hangup, R.id.txt_voice_hangup, R.id.img_calling_mute,
      R.id.tv_voip_retry, R.id.tv_voip_camera, R.id.tv_voip_voice};

  private CallingVideoFragment fragment;

  private View source;

  @UiThread
  public CallingVideoFragment_ViewBinding(CallingVideoFragment target, View source) {
    this.fragment = target;
    this.source = source;

    target.tvVoipRetry = Utils.findRequiredViewAsType(source, R.id.tv_voip_retry, "field 'tvVoipRetry'", TextView.class);
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.img_calling_mute, "field 'btnVoice'", ImageView.class);
    target.callingRl = Utils.findRequiredViewAsType(source, R.id.calling_layout, "field 'callingRl'", RelativeLayout.class);
    target.voiceCallRl = Utils.findRequiredViewAsType(source, R.id.voice_calling_layout, "field 'voiceCallRl'", RelativeLayout.class);
    CallingVideoFragmentClickListener clickListener = new CallingVideoFragmentClickListener(target);
    for (int id : CLICKS) {
      Utils.findRequiredView(source, id, "clicked view").setOnClickListener(clickListener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingVideoFragment target = this.fragment;
    // A second call to unbind throws, because the first one cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.tvVoipRetry = null;
    target.btnVoice = null;
    target.callingRl = null;
    target.voiceCallRl = null;

    // source is still needed here to find the clicked views, so it is cleared only after their
    // listeners are removed.
    for (int id : CLICKS) {
      source.findViewById(id).setOnClickListener(null);
    }
    source = null;
  }
}
