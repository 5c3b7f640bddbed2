/*
 * Routes a click on one of the call page's six buttons to the matching fragment method: the two
 * hang-up buttons, mute, retry, and the switches to video and voice. The view binding registers
 * this one instance on all six views.
 */
package com.garviza.video.plugin.c314.call;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garviza.video.plugin.R;

/**
 * The call page's @OnClick methods, by the clicked view's id.
 */
class CallingVideoFragmentClickListener extends DebouncingOnClickListener {
  final CallingVideoFragment fragment;

  CallingVideoFragmentClickListener(CallingVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    switch (view.getId()) {
      case R.id.txt_calling_hangup:
        fragment.onClcikCallingHangup();
        break;
      case R.id.txt_voice_hangup:
        fragment.onClcikVoiceHangup();
        break;
      case R.id.img_calling_mute:
        fragment.onClickCallingMute();
        break;
      case R.id.tv_voip_retry:
        fragment.onClickAudioRetry();
        break;
      case R.id.tv_voip_camera:
        fragment.onClickVideo();
        break;
      case R.id.tv_voip_voice:
        fragment.onClickVoice();
        break;
      // A click from any id not listed here does nothing.
      default:
        break;
    }
  }
}
