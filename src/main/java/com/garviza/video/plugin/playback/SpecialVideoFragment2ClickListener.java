package com.garviza.video.plugin.playback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garviza.video.plugin.R;

/**
 * The live page's @OnClick methods, by the clicked view's id. ButterKnife's debouncing drops a
 * click until the main thread runs the re-enable posted after the last accepted click.
 */
class SpecialVideoFragment2ClickListener extends DebouncingOnClickListener {
  final SpecialVideoFragment2 fragment;

  SpecialVideoFragment2ClickListener(SpecialVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    switch (view.getId()) {
      case R.id.capture_thumb_ver:
        fragment.onClickCaptureThumbVer();
        break;
      case R.id.rl_cloud_jump:
        fragment.onClickCloudJump();
        break;
      case R.id.rl_guard_jump:
        fragment.onClickGuardJump();
        break;
      case R.id.tv_return_to_live_fab:
        fragment.onClickReturnToLive();
        break;
      case R.id.tv_day:
        fragment.pickDate();
        break;
      case R.id.iv_day_left:
        fragment.pickDateLast();
        break;
      case R.id.iv_day_right:
        fragment.pickDateNext();
        break;
      case R.id.iv_cloud:
        fragment.switchCloudFragment();
        break;
      case R.id.iv_sd:
        fragment.switchSdFragment();
        break;
      default:
        break;
    }
  }
}
