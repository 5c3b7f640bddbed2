/*
 * When the fade animator ends, the thumbnail is set to GONE, so it takes no space in the layout
 * and gets no more touches.
 */
package com.garviza.video.plugin.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once faded out, the capture thumbnail leaves the layout.
 */
class CaptureThumbFadeListener extends AnimatorListenerAdapter {
    final SpecialVideoFragment2 fragment;

    CaptureThumbFadeListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.captureThumbRl.setVisibility(View.GONE);
    }
}
