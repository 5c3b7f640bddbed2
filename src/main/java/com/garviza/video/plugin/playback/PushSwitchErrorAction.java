/*
 * Logs a failed push-switch query as CloudStateErrorAction does, under its own class name.
 */
package com.garviza.video.plugin.playback;

class PushSwitchErrorAction extends CloudStateErrorAction {

    PushSwitchErrorAction(SpecialVideoFragment2 fragment) {
        super(fragment);
    }
}
