/*
 * Debounced click handler for the slide guide. A tap calls the fragment's slide guide handler, and
 * taps that arrive before the debounce resets are ignored.
 */
package com.garviza.video.plugin.playback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialVideoFragmentSlideGuideClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragmentSlideGuideClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickSlideGuide();
    }
}
