/*
 * Declares what the page must do for the presenter: show video, talk, recording and device states;
 * show captured files and dialogs; refresh cloud records; and carry out activity operations such
 * as finishing, moving to the back and starting intents.
 */
package com.garviza.video.plugin.c314.playback;

import android.content.Intent;

import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.velravik.player.state.PlayState;

/**
 * The live page as PlayerPresenter sees it: the player's states and results to show, the record
 * pages to drive, and the activity services it needs.
 */
public interface PlaybackViewContract {

    void syncAppendData();

    /**
     * PlayerPresenter passes its device id as flag and calls this for each video state that
     * reaches the main thread.
     */
    void onPlayStateChanged(String flag, PlayState state);

    void onPlayerModeChanged(PlayerPresenter.PlayerMode mode);

    void onDeviceStatusChanged(PlayerPresenter.DeviceStatus status);

    void onDeviceOffline();

    /**
     * PlayerPresenter calls this with mask 0 when the live video reaches STOPPED.
     */
    void onPlayStopped(int mask);

    void onStopPlayback();

    /**
     * For a snapshot both paths are the same file; for a recording the first is the thumbnail and
     * the second the video.
     */
    void showCaptureView(String capturePath, String captureFilePath);

    void setRecordingState(boolean isRecording);

    /**
     * Receives each talk state, failures included, before the presenter shows any toast.
     */
    void setTalkingState(PlayState playState);

    boolean isRecording();

    boolean isTalking();

    void setReturnToLiveVisible(boolean visible);

    void hideServiceGuard();

    void showPipPermissionDialog();

    /**
     * The presenter sets its pip listener on the returned view at once, so this must not return
     * null.
     */
    FloatView showFloatWindow();

    void showDeviceDialog(String title, String cancelText, String okText);

    void loadCloudRecord();

    void refreshCloud();

    void retryCloudOnPlayVideo();

    void refreshCurrentPage();

    void finishActivity();

    void deleteDevice(String deviceId);

    void moveToBack(boolean nonRoot);

    void startServiceIntent(Intent intent);

    void startActivity2(Intent intent);
}
