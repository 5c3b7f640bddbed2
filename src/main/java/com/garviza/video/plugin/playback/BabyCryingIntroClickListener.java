package com.garviza.video.plugin.playback;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The baby-crying guide closes as the talk tip does.
 */
class BabyCryingIntroClickListener extends TalkTipClickListener {

    BabyCryingIntroClickListener(SpecialVideoFragment2 fragment, TextView babyCryingIntro, FrameLayout pipWindowFrame) {
        super(fragment, babyCryingIntro, pipWindowFrame);
    }
}
