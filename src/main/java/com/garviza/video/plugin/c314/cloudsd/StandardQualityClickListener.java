/*
 * Passes a click of its bound view to the fragment's onClcikStandard.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StandardQualityClickListener extends DebouncingOnClickListener {
  final SpecialCloudAndSDFragment1 fragment;

  StandardQualityClickListener(SpecialCloudAndSDFragment1_ViewBinding binding, SpecialCloudAndSDFragment1 fragment) {
    this.fragment = fragment;
  }

  /**
   * The debouncing base class runs this once for taps that come together, so a double tap acts
   * once.
   */
  @Override
  public void doClick(View view) {
    fragment.onClcikStandard();
  }
}
