package com.garviza.video.plugin.playback;

import android.view.View;
import android.widget.FrameLayout;

/**
 * A tap anywhere on the frame closes the talk tip and the frame.
 */
class TalkTipClickListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final View tip;
    final FrameLayout pipWindowFrame;

    TalkTipClickListener(SpecialVideoFragment2 fragment, View tip, FrameLayout pipWindowFrame) {
        this.fragment = fragment;
        this.tip = tip;
        this.pipWindowFrame = pipWindowFrame;
    }

    @Override
    public void onClick(View view) {
        tip.setVisibility(View.GONE);
        pipWindowFrame.setVisibility(View.GONE);
    }
}
