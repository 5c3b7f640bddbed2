package com.garviza.video.plugin.playback;

import android.view.View;
import android.widget.FrameLayout;

import com.garviza.video.plugin.c314.intro.TimeRulerIntroView;

/**
 * The time-ruler guide gives way to the window frame guide.
 */
class TimeRulerIntroClickListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final TimeRulerIntroView timeRulerIntroView;
    final FrameLayout pipWindowFrame;

    TimeRulerIntroClickListener(SpecialVideoFragment2 fragment, TimeRulerIntroView timeRulerIntroView, FrameLayout pipWindowFrame) {
        this.fragment = fragment;
        this.timeRulerIntroView = timeRulerIntroView;
        this.pipWindowFrame = pipWindowFrame;
    }

    @Override
    public void onClick(View view) {
        timeRulerIntroView.setVisibility(View.GONE);
        pipWindowFrame.setVisibility(View.VISIBLE);
    }
}
