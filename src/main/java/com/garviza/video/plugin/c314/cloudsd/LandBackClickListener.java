/*
 * A debounced click on the landscape back button goes to onClickBack, which hands it on to the
 * activity's onBackPressed.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LandBackClickListener extends DebouncingOnClickListener {
  final SpecialCloudAndSDFragment1 fragment;

  LandBackClickListener(SpecialCloudAndSDFragment1_ViewBinding binding, SpecialCloudAndSDFragment1 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickBack();
  }
}
