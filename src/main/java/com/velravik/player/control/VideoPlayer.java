package com.velravik.player.control;

import app.device.base.player.callback.TalkCallback;

import com.velravik.player.SPlayer;
import com.velravik.player.entity.StartParams;
import com.velravik.player.listener.PlayerListener;
import com.velravik.player.model.PlaybackParams;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.constant.Category;

import rx.Observable;

/**
 * Plays one device's streams in one SPlayer: a stream is told by its key, an ArrayKey or
 * MatrixKey of channels for live video, a SessionKey for SD card playback, a TextKey for cloud
 * playback. States go to state.
 */
public class VideoPlayer {
    final String tag = "VideoPlayer";
    final PlayerListener state;
    final SPlayer player;
    public final AudioController audioController;
    private Device device;
    private UniqueId current;
    private int currentChannel;
    private StartParams startParams;
    private PlaybackParams playbackParams;

    public VideoPlayer(SPlayer player, PlayerListener state) {
        this.player = player;
        this.state = state;
        audioController = new AudioController(player.getContext());
        audioController.setListener(state);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Where the next SessionKey stream starts.
     */
    public void setStartParams(StartParams startParams) {
        this.startParams = startParams;
    }

    /**
     * What the next TextKey stream plays.
     */
    public void setPlaybackParams(PlaybackParams playbackParams) {
        this.playbackParams = playbackParams;
    }

    /**
     * Starts the stream unless its live video is already playing, which only marks it running.
     */
    public void startVideo(UniqueId stream, int channel, TalkCallback listener, VideoController.PlaybackCallback callback) {
        boolean playing = stream instanceof UniqueId.ArrayKey && stream == current
                && StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1);
        Observable.just(playing).subscribe(new VideoStartSubscriber(this, stream, listener, channel, callback));
    }

    void prepareVideo(UniqueId stream, TalkCallback listener) {
        if (current != null) {
            stopVideo();
        }
        current = stream;
        player.setUniqueId(stream);
        player.setPlayerListener(state);
        player.start(device.getDeviceId());
    }

    void startLiveVideo(UniqueId stream, int channel, TalkCallback listener) {
        currentChannel = channel;
        controller().startLiveVideo(stream, device, channel, audioController, listener, player);
    }

    void startChannelPlayback(UniqueId stream, int channel, TalkCallback listener) {
        startLiveVideo(stream, channel, listener);
    }

    void startSdPlayback(UniqueId stream, int channel, TalkCallback listener) {
        currentChannel = startParams.getChannelNum();
        audioController.startLiveVideo(Category.SDCARD_VIDEO, device.getDeviceId(), listener);
        controller().startSdPlayback(stream, device, startParams, listener, player);
    }

    void startCloudPlayback(UniqueId stream, int channel, TalkCallback listener, VideoController.PlaybackCallback callback) {
        controller().startCloudPlayer(stream, device, playbackParams, player);
    }

    /**
     * Stops the stream that plays, if any; the player keeps its last picture.
     */
    public void stopVideo() {
        if (current == null) {
            return;
        }
        player.stop();
        if (current instanceof UniqueId.SessionKey) {
            controller().stopSdPlayer(current, device, currentChannel);
        } else if (current instanceof UniqueId.TextKey) {
            controller().stopCloudPlayer(current);
        } else {
            controller().stopLiveVideo(current, device);
        }
        current = null;
    }

    public boolean isPlaying() {
        return current != null;
    }

    public boolean capture(String path) {
        return player.capture(path);
    }

    public boolean startRecord(String path) {
        return player.startRecord(path);
    }

    public void stopRecord() {
        player.stopRecord();
    }

    /**
     * Stops the stream and clears the picture.
     */
    public void release() {
        stopVideo();
        player.release();
    }

    private VideoController controller() {
        VideoController controller = VideoController.getInstance(device.getDeviceId());
        controller.setListener(state);
        return controller;
    }
}
