/*
 * Declares the contract of a player presenter: lifecycle callbacks, playback start, stop, pause
 * and resume, setters that push device, record and view state, and queries about the current
 * state. No body is given, so all behaviour lives in implementations. PlayerMode is nested in
 * PlayerPresenter, which ties this interface to that class.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.constant.DeviceType;
import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.record.model.RecordItem;
import com.zendanor.video.widget.RockerView;

/**
 * 设备播放 presenter
 *
 */
public interface PlayerController {

    void showLoading();

    void resetState();

    void startLive();

    void stopLive();

    @TargetApi(Build.VERSION_CODES.M)
    void enterPipMode();

    boolean isPlaying();

    void pausePlay();

    void resumePlay();

    boolean isMuted();

    void prepare();

    void release();

    void finishPlayer();

    void adjustZoom(int zoomCounter, float focusX);

    void attachView(View view);

    void setDeviceType(DeviceType deviceType);

    void setCloudRecord(DeviceCloudInfo cloudRecord);

    void setRecordItem(RecordItem recordItem);

    /**
     * Takes a boxed Long, so null can be passed and an implementation has to handle it before
     * unboxing.
     */
    void setPlayTime(Long playTime);

    void onPause();

    void onResume();

    /**
     * Accepts any Object, so an implementation has to check the event's type itself before acting
     * on it.
     */
    void handleEvent(Object event);

    void setFullScreen(boolean isFullScreen);

    void setProgressVisible(boolean visible, boolean instantly);

    /**
     * Takes the same nested PlayerMode type that getPlayerMode returns.
     */
    boolean isModeSupported(PlayerPresenter.PlayerMode mode);

    void onRockerDirection(RockerView.Direction direction);

    void onConfigurationChanged(Configuration config);

    void setTitle(String deviceName);

    void setLoadingVisible(boolean visible);

    void onPlayerStateChanged(PlayState state);

    void setRecording(boolean isRecording);

    void setAudioEnabled(boolean isAudioOn);

    void setSpeedLevel(int speedLevel);

    void setCoverUrl(String coverPath);

    void setPausePlayBtnEnable(boolean enabled);

    void setTalkingState(PlayState state);

    void setTalkEnabled(boolean isTalkOn);

    void showMessage(String message);

    void setBtnEnable(boolean enabled);

    void setPlaybackPath(String playbackPath);

    void setThumbnailPath(String thumbnailPath);

    void setData(String name);

    void setDeviceId(String deviceId);

    void refreshView();

    PlayerPresenter.PlayerMode getPlayerMode();

    boolean isLive();

    void dismissDialogs();

    boolean isActive();

    void cancelOperation();

    PlayState getPlayerState();

    void onDestroy();
}
