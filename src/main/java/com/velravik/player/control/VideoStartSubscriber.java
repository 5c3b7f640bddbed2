/*
 * Receives whether a stream is already playing. If it is not, the subscriber prepares the player
 * and starts the playback path chosen by the stream key's class; if it is, the player's play state
 * is simply forced to RUNNING.
 */
package com.velravik.player.control;

import app.device.base.player.callback.TalkCallback;
import com.garviza.foundation.log.Logger;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

 class VideoStartSubscriber extends Subscriber<Boolean> {
    final VideoPlayer player;
    final UniqueId stream;
    final TalkCallback listener;
    final int channel;
    final VideoController.PlaybackCallback callback;

    VideoStartSubscriber(VideoPlayer player, UniqueId stream, TalkCallback listener, int channel, VideoController.PlaybackCallback callback) {
        this.player = player;
        this.stream = stream;
        this.listener = listener;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged, and no play state is changed here.
        Logger.e(player.tag, "startVideo, error=" + e.getMessage());
    }

    @Override
    public void onNext(Boolean isPlaying) {
        LogUtil.d(player.tag, "startVideo isPlaying: " + isPlaying);
        if (!isPlaying) {
            player.prepareVideo(this.stream, listener);

            // Dispatch follows the key class: TextKey gives cloud playback and is the only path
            // that gets the PlaybackCallback, SessionKey gives SD-card playback, ChannelKey gives
            // channel playback, and ArrayKey or MatrixKey give live video. Any other key starts
            // nothing after prepareVideo.
            if (this.stream instanceof UniqueId.TextKey) {
                player.startCloudPlayback(this.stream, this.channel, listener, this.callback);
            } else if (this.stream instanceof UniqueId.SessionKey) {
                player.startSdPlayback(this.stream, this.channel, listener);
            } else if (this.stream instanceof UniqueId.ChannelKey) {
                player.startChannelPlayback(this.stream, this.channel, listener);
            } else if (this.stream instanceof UniqueId.ArrayKey || this.stream instanceof UniqueId.MatrixKey) {
                player.startLiveVideo(this.stream, this.channel, listener);
            }

        } else {
            // RUNNING goes to player.state, not to the TalkCallback listener.
            player.state.forcePlayState(this.stream, PlayState.RUNNING);
        }
    }
}
