/*
 * Takes all of its behavior from FreeThirtyClickListener, so a debounced click goes to
 * onClickToCloudJump.
 */
package com.garviza.video.plugin.c314.cloudsd;

class OpenCloudClickListener extends FreeThirtyClickListener {

  OpenCloudClickListener(SpecialCloudAndSDFragment2_ViewBinding binding, SpecialCloudAndSDFragment2 fragment) {
    super(binding, fragment);
  }
}
