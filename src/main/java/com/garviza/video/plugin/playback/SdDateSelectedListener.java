package com.garviza.video.plugin.playback;

/**
 * A day picked in the SD-card date picker; it acts as one picked in the cloud picker.
 */
class SdDateSelectedListener extends CloudDateSelectedListener {

    SdDateSelectedListener(SpecialVideoFragment2 fragment) {
        super(fragment);
    }
}
