package com.zendanor.video.device.videotype;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.device.base.player.callback.TalkCallback;

import com.velravik.player.control.DataListener;
import com.velravik.player.control.UniqueId;
import com.velravik.player.control.VideoPlayer;
import com.velravik.player.listener.PlayerListener;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.bean.AvData;

import java.util.Arrays;

/**
 * Plays a BaseVideoFragment's device through the live page's player parts: the live video in the
 * page's SPlayer, the device's audio, and talk with the microphone sent to the device. The call is
 * connected once the device's audio runs and disconnected when the connection drops. States come
 * on any thread; the page hears them on the main thread.
 */
public class VideoPresenter implements PlayerListener, TalkCallback, DataListener, Handler.Callback {
    static final int REQUEST_RECORD_AUDIO = 321;
    private static final int MSG_VIDEO = 1;
    private static final int MSG_TALK = 2;
    private static final int MSG_AUDIO = 3;
    private static final int MSG_DISCONNECTED = 4;

    final BaseVideoFragment page;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final UniqueId videoStream = new UniqueId.ArrayKey(new int[]{1});
    private final UniqueId audioStream = new UniqueId.ArrayKey(new int[]{1});
    private final UniqueId talkStream = new UniqueId.ArrayKey(new int[]{1});
    VideoPlayer player;
    private PlayState talkState = PlayState.IDLE;
    private PlayState audioState = PlayState.IDLE;

    VideoPresenter(BaseVideoFragment page) {
        this.page = page;
    }

    public void prepare() {
        if (player == null) {
            player = new VideoPlayer(page.splayer, this);
        }
        player.setDevice(page.device);
    }

    public void startVideo() {
        player.startVideo(videoStream, 1, this, null);
    }

    /**
     * Stops the picture, whose last frame stays unless it is released; sound and talk go on.
     */
    public void stopVideo(boolean release) {
        if (release) {
            player.release();
        } else {
            player.stopVideo();
        }
    }

    public void startAudio() {
        player.audioController.startAudio2(audioStream, page.device, this);
    }

    /**
     * Sends the microphone to the device, once it may be used; else asks for it (the page's
     * onRequestPermissionsResult).
     */
    public void startTalk() {
        if (ContextCompat.checkSelfPermission(page.context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            page.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        player.audioController.setAudioCallback(this);
        player.audioController.startTalkBack2(talkStream, page.device, this);
    }

    /**
     * needRelease also stops the microphone. The talk counts as stopping at once, so a second stop
     * (hanging up, then leaving the page) sends nothing.
     */
    public void stopTalk(boolean needRelease) {
        if (isTalking()) {
            talkState = PlayState.STOPPING;
            player.audioController.stopTalkBack2(talkStream, page.device, false, needRelease);
        }
    }

    public boolean isTalking() {
        return talkState == PlayState.STARTING || talkState == PlayState.STARTED || talkState == PlayState.RUNNING;
    }

    /**
     * Ends talk, the device's audio and the video, and clears the picture.
     */
    public void release() {
        if (player == null) {
            return;
        }
        stopTalk(true);
        if (audioState == PlayState.STARTING || audioState == PlayState.RUNNING) {
            player.audioController.stopAudio2(audioStream, page.device, this, false, true);
        }
        player.release();
    }

    /**
     * Full screen fills the page; otherwise the picture keeps its ratio across the page's width, as
     * SPlayer measures a wrap_content height at 16:9.
     */
    public void setVideoRatio(boolean fullScreen, float ratio) {
        ViewGroup.LayoutParams params = page.splayer.getLayoutParams();
        params.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        page.splayer.setLayoutParams(params);
    }

    @Override
    public void onData(byte[] data, int dataLen) {
        player.audioController.sendMediaData2(page.device, new AvData(0, null, Arrays.copyOf(data, dataLen), 1, System.currentTimeMillis()));
    }

    @Override
    public void setDisconnected(boolean disconnected) {
        handler.obtainMessage(MSG_DISCONNECTED, disconnected).sendToTarget();
    }

    @Override
    public void setPlayState(UniqueId stream, PlayState state) {
        handler.obtainMessage(MSG_TALK, state).sendToTarget();
    }

    @Override
    public void onTalkStateChanged(UniqueId stream, PlayState state) {
        handler.obtainMessage(MSG_TALK, state).sendToTarget();
    }

    @Override
    public void updatePlayState(UniqueId stream, PlayState state) {
        handler.obtainMessage(MSG_AUDIO, state).sendToTarget();
    }

    @Override
    public void forcePlayState(UniqueId stream, PlayState state) {
        handler.obtainMessage(MSG_VIDEO, state).sendToTarget();
    }

    @Override
    public void onVideoStateChanged(UniqueId stream, PlayState state) {
        handler.obtainMessage(MSG_VIDEO, state).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_VIDEO) {
            page.onVideoStateChanged((PlayState) msg.obj);
        } else if (msg.what == MSG_TALK) {
            talkState = (PlayState) msg.obj;
            page.onTalkStateChanged(page.deviceId, talkState);
        } else if (msg.what == MSG_AUDIO) {
            audioState = (PlayState) msg.obj;
            page.onAudioStateChanged(audioState);
            if (audioState == PlayState.RUNNING) {
                page.onCallConnected();
            }
        } else if ((Boolean) msg.obj) {
            page.onCallDisconnected();
        }
        return true;
    }
}
