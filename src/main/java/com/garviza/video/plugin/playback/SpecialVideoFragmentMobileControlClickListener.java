package com.garviza.video.plugin.playback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the mobile-data tip, which hides it. Taps arriving before the debounce
 * resets are ignored.
 */
class SpecialVideoFragmentMobileControlClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragmentMobileControlClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.mPlayerControllerView.hideMobileTip();
    }
}
