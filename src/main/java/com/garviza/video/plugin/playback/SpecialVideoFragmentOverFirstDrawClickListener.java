/*
 * Debounced click handler for a fragment view. A tap calls the fragment's first-draw handler, and
 * further taps that arrive before the debounce resets are ignored.
 */
package com.garviza.video.plugin.playback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialVideoFragmentOverFirstDrawClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragmentOverFirstDrawClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickOverFirstDraw();
    }
}
