/*
 * Sends a debounced click to the record page's onClickSdCardRetry, the method that the older
 * page's onClickSDRetry also calls. It keeps the binding as well as the fragment.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SdCardRetryClickListener extends DebouncingOnClickListener {
  final SpecialCloudAndSDFragment2_ViewBinding binding;

  final SpecialCloudAndSDFragment2 fragment;

  SdCardRetryClickListener(SpecialCloudAndSDFragment2_ViewBinding binding, SpecialCloudAndSDFragment2 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickSdCardRetry();
  }
}
