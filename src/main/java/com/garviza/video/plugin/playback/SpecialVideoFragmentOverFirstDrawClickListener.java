package com.garviza.video.plugin.playback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialVideoFragmentOverFirstDrawClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    SpecialVideoFragmentOverFirstDrawClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickOverFirstDraw();
    }
}
