/*
 * Closing the SD picker logs as the cloud picker does, under this class name.
 */
package com.garviza.video.plugin.playback;

class SdDatePickerDismissListener extends CloudDatePickerDismissListener {

    SdDatePickerDismissListener(SpecialVideoFragment2 fragment) {
        super(fragment);
    }
}
