/*
 * Debounced click listener, via ButterKnife's DebouncingOnClickListener, that forwards each
 * accepted click on its view to the fragment's onClickSDRetry.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SdRetryClickListener extends DebouncingOnClickListener {
  final SpecialCloudAndSDFragment1_ViewBinding binding;

  final SpecialCloudAndSDFragment1 fragment;

  SdRetryClickListener(SpecialCloudAndSDFragment1_ViewBinding binding,
      SpecialCloudAndSDFragment1 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickSDRetry();
  }
}
