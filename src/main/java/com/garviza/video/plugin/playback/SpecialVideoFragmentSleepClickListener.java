/*
 * Debounced click handler for the sleep control. A tap calls the fragment's sleep handler, and
 * repeated taps before the debounce resets are dropped.
 */
package com.garviza.video.plugin.playback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialVideoFragmentSleepClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragmentSleepClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickSleep();
    }
}
