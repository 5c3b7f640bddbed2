/*
 * Turns MediaPlayer info events for one playback id into listener state changes; only the start of
 * video rendering produces one.
 */
package com.velravik.player.control;

import android.media.MediaPlayer;

import com.velravik.player.state.PlayState;

class MediaInfoListener implements MediaPlayer.OnInfoListener {

    final VideoController controller;
    final UniqueId uniqueId;

    MediaInfoListener(VideoController controller, UniqueId uniqueId) {
        this.controller = controller;
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The return value tells MediaPlayer whether the event was handled: true only for
        // MEDIA_INFO_VIDEO_RENDERING_START, which reports RUNNING; each listed code falls through
        // to default and returns false, as does any unlisted code.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                controller.listener.onVideoStateChanged(uniqueId, PlayState.RUNNING);
                return true;

            // 以下信息不作处理.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
            case MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING:
            case MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING:

            default:
                return false;
        }
    }
}
