/*
 * Forwards a debounced click to the record page's onClickAutoPlay, which flips autoPlay and the
 * selected state of its icon.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutoPlayClickListener extends DebouncingOnClickListener {
  final SpecialCloudAndSDFragment1 fragment;

  AutoPlayClickListener(SpecialCloudAndSDFragment1_ViewBinding binding, SpecialCloudAndSDFragment1 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickAutoPlay();
  }
}
