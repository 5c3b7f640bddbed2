package com.garviza.video.plugin.c314.cloudsd;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.garviza.video.plugin.playback.FragmentListener;
import com.velravik.player.state.PlayState;
import com.zendanor.video.cloud.control.VideoSettingsModel;
import com.zendanor.video.playback.mode.VideoMode;

/**
 * A record page of the live page: the device's cloud (videoMode CLOUD) or SD-card (DISK)
 * recordings. The live page hands the player bar's picture commands to the page in view; while the
 * live video plays they act on it: HD and super quality set the camera's picture, full screen turns
 * the screen. The recordings' list, time axis and playback come with the cloud and SD playback
 * issue; until then the page shows only its name and the record calls below do nothing.
 */
public class SpecialCloudAndSDFragment2 extends Fragment {
    public VideoMode videoMode;
    String deviceId;
    FragmentListener listener;
    boolean liveMode = true;

    public static SpecialCloudAndSDFragment2 newInstance(String deviceId, VideoMode videoMode) {
        SpecialCloudAndSDFragment2 fragment = new SpecialCloudAndSDFragment2();
        fragment.deviceId = deviceId;
        fragment.videoMode = videoMode;
        return fragment;
    }

    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = new TextView(inflater.getContext());
        name.setGravity(Gravity.CENTER);
        name.setText(String.valueOf(videoMode));
        return name;
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public void onClickHD() {
        if (liveMode) {
            new VideoSettingsModel(deviceId).setVideoQuality(0);
        }
    }

    public void onClickSuperQuality() {
        if (liveMode) {
            new VideoSettingsModel(deviceId).setVideoQuality(1);
        }
    }

    /**
     * Landscape fills the screen with the video; in landscape the same button turns back.
     */
    public void onClickFullScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void onClickMute() {
    }

    public void refreshCloud() {
    }

    public void retryCloudOnPlayVideo() {
    }

    public void queryDayRecord(int year, int month, int day) {
    }

    public void loadRecord(String deviceId, long startTime, long endTime) {
    }

    public void resetPlayState() {
    }

    public void refreshCurrentPage() {
    }

    public void onPlayStateChanged(String flag, PlayState state) {
    }

    public void onDeviceStatusChanged(PlayerPresenter.DeviceStatus status) {
    }

    public void onCloudRulerChanged(long start, long end, long current, boolean fromUser, int mode, long duration, boolean fromPage) {
    }

    public void onSdRulerChanged(long startTime, long endTime, boolean isTouchEvent) {
    }

    public void onTimeSelected(long startTime, long endTime) {
    }
}
