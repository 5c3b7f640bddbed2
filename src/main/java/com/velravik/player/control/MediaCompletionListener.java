/*
 * Android MediaPlayer completion hook bound to one playback id; when the media reaches its end it
 * reports PlayState.END for that id through the controller's listener.
 */
package com.velravik.player.control;

import android.media.MediaPlayer;

import com.velravik.player.state.PlayState;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoController controller;
    final UniqueId uniqueId;

    MediaCompletionListener(VideoController controller, UniqueId uniqueId) {
        this.controller = controller;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        controller.listener.onVideoStateChanged(uniqueId, PlayState.END);
    }
}
