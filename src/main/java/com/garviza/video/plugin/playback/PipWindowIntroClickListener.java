package com.garviza.video.plugin.playback;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Last step of the first-launch guide: a tap on the window frame closes it.
 */
class PipWindowIntroClickListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final FrameLayout pipWindowFrame;

    PipWindowIntroClickListener(SpecialVideoFragment2 fragment, FrameLayout pipWindowFrame) {
        this.fragment = fragment;
        this.pipWindowFrame = pipWindowFrame;
    }

    @Override
    public void onClick(View view) {
        pipWindowFrame.setVisibility(View.GONE);
    }
}
