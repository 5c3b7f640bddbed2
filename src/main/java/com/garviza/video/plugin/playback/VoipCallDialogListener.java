package com.garviza.video.plugin.playback;

/**
 * The missed-call dialog asks for the same permission: the call screen can then show over other
 * apps.
 */
class VoipCallDialogListener extends PipPermissionDialogListener {

    VoipCallDialogListener(SpecialVideoFragment2 fragment) {
        super(fragment);
    }
}
