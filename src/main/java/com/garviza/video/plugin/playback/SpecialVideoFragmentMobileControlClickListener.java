package com.garviza.video.plugin.playback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on mobile control. Taps arriving before the debounce resets are ignored.
 */
class SpecialVideoFragmentMobileControlClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    SpecialVideoFragmentMobileControlClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClcikMobileControl();
    }
}
