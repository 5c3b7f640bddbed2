/*
 * Click handler that swaps two intro views on the fragment, hiding the PTZ intro and showing the
 * time ruler intro. Each view is passed in at construction, so one listener instance serves one
 * pair of views.
 */
package com.garviza.video.plugin.playback;

import android.view.View;

import com.garviza.video.plugin.c314.intro.PtzIntroView;
import com.garviza.video.plugin.c314.intro.TimeRulerIntroView;

class SpecialVideoFragment2IntroSwitchClickListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final PtzIntroView infoView;
    final TimeRulerIntroView timeRulerView;

    SpecialVideoFragment2IntroSwitchClickListener(SpecialVideoFragment2 fragment, PtzIntroView infoView, TimeRulerIntroView timeRulerView) {
        this.fragment = fragment;
        this.infoView = infoView;
        this.timeRulerView = timeRulerView;
    }

    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE also frees the PTZ intro's layout space for the ruler view.
        infoView.setVisibility(View.GONE);
        timeRulerView.setVisibility(View.VISIBLE);
    }
}
