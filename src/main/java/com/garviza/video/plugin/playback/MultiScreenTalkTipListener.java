package com.garviza.video.plugin.playback;

class MultiScreenTalkTipListener extends MultiScreenRecordTipListener {

    MultiScreenTalkTipListener(SpecialVideoFragment2 fragment) {
        super(fragment);
    }
}
