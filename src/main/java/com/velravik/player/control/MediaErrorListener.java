/*
 * Maps MediaPlayer errors for one playback id onto PlayState values reported through the
 * controller's listener.
 */
package com.velravik.player.control;

import android.media.MediaPlayer;

import com.velravik.player.state.PlayState;

class MediaErrorListener implements MediaPlayer.OnErrorListener {

    final VideoController controller;
    final UniqueId uniqueId;

    MediaErrorListener(VideoController controller, UniqueId uniqueId) {
        this.controller = controller;
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The choice uses the extra code, not what: only MEDIA_ERROR_TIMED_OUT gives TIME_OUT, and
        // any other extra gives OTHER_ERROR.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                controller.listener.onVideoStateChanged(uniqueId, PlayState.TIME_OUT);
                break;
            default:
                controller.listener.onVideoStateChanged(uniqueId, PlayState.OTHER_ERROR);
                break;
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // OnCompletionListener.
        return true;
    }
}
