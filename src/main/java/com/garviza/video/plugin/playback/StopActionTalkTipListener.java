package com.garviza.video.plugin.playback;

/**
 * The same for the warning that stopping breaks the talk.
 */
class StopActionTalkTipListener extends StopActionRecordTipListener {

    StopActionTalkTipListener(SpecialVideoFragment2 fragment) {
        super(fragment);
    }
}
