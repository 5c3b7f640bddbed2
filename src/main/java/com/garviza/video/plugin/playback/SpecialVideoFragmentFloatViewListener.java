/*
 * Reacts to the picture-in-picture float view. A click restores the fragment's float window, while
 * show and hide events need no handling here.
 */
package com.garviza.video.plugin.playback;

import com.garviza.video.plugin.c314.pipwindow.FloatView;

class SpecialVideoFragmentFloatViewListener implements FloatView.FloatViewListener {
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragmentFloatViewListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFloatViewClicked() {
        fragment.floatWindow.restore();
    }

    @Override
    public void onFloatViewShow() {
    }

    @Override
    public void onFloatViewHide() {
    }
}
