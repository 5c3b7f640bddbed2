/*
 * Passes a click to the fragment's onClickMute, so a double tap within one frame calls it only
 * once.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceClickListener extends DebouncingOnClickListener {
  final SpecialCloudAndSDFragment1 fragment;

  VoiceClickListener(SpecialCloudAndSDFragment1_ViewBinding binding, SpecialCloudAndSDFragment1 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickMute();
  }
}
