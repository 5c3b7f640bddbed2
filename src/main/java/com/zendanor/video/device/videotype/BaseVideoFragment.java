package com.zendanor.video.device.videotype;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.R;
import com.velravik.player.SPlayer;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.module.entity.VideoInfo;

/**
 * Base of the older generation of device video pages (the video call's; BaseVideoFragment2 is the
 * live page's): keeps the device, its player view and the presenter that plays it, and turns the
 * presenter's states into the page's callbacks. The device id and video info are set before the
 * page is added; the page's onCreateView calls initView, then initData.
 */
public abstract class BaseVideoFragment extends Fragment {
    protected VideoPresenter videoPresenter;
    protected SPlayer splayer;
    protected View rootView;
    protected Context context;
    protected Device device;
    protected String deviceId;
    protected VideoInfo videoInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    protected void initView() {
        splayer = rootView.findViewById(R.id.splayer);
    }

    protected void initData() {
        device = DeviceCache.getInstance().getDevice(deviceId);
        videoPresenter = new VideoPresenter(this);
    }

    /**
     * Starts talk, or stops it and the microphone.
     */
    protected void switchTalk() {
        if (videoPresenter.isTalking()) {
            videoPresenter.stopTalk(true);
        } else {
            videoPresenter.startTalk();
        }
    }

    /**
     * A talk state reached the main thread; the page hears what it came to.
     */
    public void onTalkStateChanged(String deviceId, PlayState playState) {
        switch (playState) {
            case STARTED:
            case RUNNING:
                onTalkStarted();
                break;
            case STOPPED:
                onTalkStopped();
                break;
            case TALK_ALREADY:
                onTalkAlready(deviceId);
                break;
            case START_FAIL:
                onTalkStartFailed(deviceId);
                break;
            case STOP_FAIL:
                onTalkStopFailed(deviceId);
                break;
            default:
                break;
        }
    }

    /**
     * A video state reached the main thread.
     */
    void onVideoStateChanged(PlayState playState) {
        switch (playState) {
            case STARTING:
                onVideoLoading();
                break;
            case RUNNING:
                onVideoStarted(deviceId);
                break;
            case STOPPED:
                onVideoStopped();
                break;
            case TIME_OUT:
                onVideoTimeout();
                break;
            case START_FAIL:
            case OTHER_ERROR:
                onVideoFailed(deviceId);
                break;
            default:
                break;
        }
    }

    /**
     * The microphone, asked for by the presenter's startTalk: talk starts once it may be used.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == VideoPresenter.REQUEST_RECORD_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            videoPresenter.startTalk();
        } else {
            onPermissionsDenied(requestCode, permissions);
        }
    }

    public abstract void onCallConnected();

    public abstract void onCallDisconnected();

    public abstract void onTalkStarted();

    public abstract void onTalkStopped();

    public abstract void onTalkAlready(String deviceId);

    public abstract void onTalkStartFailed(String deviceId);

    public abstract void onTalkStopFailed(String deviceId);

    public abstract void onRecordStarted();

    public abstract void onRecordStopped();

    public abstract void onRecordStateChanged(PlayState playState, String deviceId);

    public abstract void onRecordSaved(String path, String thumbPath);

    public abstract void onSnapshotSaved(String path, int result);

    public abstract void onSnapshotTaken(String path, String deviceId);

    public abstract void onVideoLoading();

    public abstract void onVideoStarted(String deviceId);

    public abstract void onVideoStopped();

    public abstract void onVideoTimeout();

    public abstract void onVideoFailed(String deviceId);

    public abstract void onDeviceSleep();

    public abstract void onAudioStateChanged(PlayState playState);

    public abstract void onPermissionsDenied(int requestCode, String[] permissions);
}
