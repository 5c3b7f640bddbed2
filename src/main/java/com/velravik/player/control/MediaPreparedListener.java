/*
 * Prepared hook for one playback id: once MediaPlayer finishes preparing, it starts playback and
 * then reports STARTED, so listeners hear of the start only after start() returns.
 */
package com.velravik.player.control;

import android.media.MediaPlayer;

import com.velravik.player.state.PlayState;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoController controller;
    final UniqueId uniqueId;

    MediaPreparedListener(VideoController controller, UniqueId uniqueId) {
        this.controller = controller;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        controller.listener.onVideoStateChanged(uniqueId, PlayState.STARTED);
    }
}
