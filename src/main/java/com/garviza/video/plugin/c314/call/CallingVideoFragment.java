/*
 * Runs the call screen for one device: it keeps the mute button in step with talk callbacks,
 * switches between a video layout and a voice-only layout, and counts call time. onCallConnected
 * starts a one-second java.util.Timer running a CallTimerTask over this fragment.
 * onCallDisconnected, onPause for a device that is not offline, and onDestroy stop that timer and
 * reset elapsedSeconds. Resuming with a device that is neither offline nor asleep prepares the
 * presenter and then starts video, audio and talk in that order.
 */
package com.garviza.video.plugin.c314.call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.player.control.UniqueId;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.videotype.BaseVideoFragment;
import com.zendanor.video.module.entity.VideoInfo;
import com.zendanor.video.util.ActivityUtil;
import com.zendanor.video.util.ToastHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 即刻通话页面
 */

public class CallingVideoFragment extends BaseVideoFragment {
    @BindView(R.id.tv_voip_retry)
    TextView tvVoipRetry;

    @BindView(R.id.img_calling_mute)
    ImageView btnVoice;

    @BindView(R.id.calling_layout)
    RelativeLayout callingRl;

    @BindView(R.id.voice_calling_layout)
    RelativeLayout voiceCallRl;

    private PlayState talkState;

    private boolean  talkStarted = false;
    /**
     * Starts true and is changed only by setTalkingState: RUNNING sets it, and the fallback branch
     * (STOPPED or any state not listed there) clears it. toggleTalking reads it to pick the
     * direction.
     */
    private boolean  talkActive  = true;

    /**
     * While talk is active this asks to stop it, otherwise to start it. The transitional state
     * dims and disables the button before switchTalk, so no second tap arrives until a result
     * state re-enables it. E.g. a tap during RUNNING sets STOPPING, and onTalkStopped then sets
     * STOPPED, which clears talkActive.
     */
    private void toggleTalking() {
        if (isTalkActive()){
            setTalkingState(PlayState.STOPPING);
        } else {
            setTalkingState(PlayState.STARTING);
        }
        
        switchTalk();
    }

    private void setTalkActive(boolean talkActive) {
        this.talkActive = talkActive;
    }

    @Override
    public void onCallDisconnected() {
        stopTimer();
    }

    @Override
    public void onTalkStarted() {
        setTalkingState(PlayState.RUNNING);
    }

    @Override
    public void onTalkStopped() {
        setTalkingState(PlayState.STOPPED);
    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onCallConnected() {
        startTimer();
    }

    @Override
    public void onVideoStopped() {

    }

    @Override
    public void onTalkAlready(String deviceId) {
        setTalkingState(PlayState.TALK_ALREADY);
    }

    @Override
    public void onTalkStartFailed(String deviceId) {
        setTalkingState(PlayState.START_FAIL);
    }

    @Override
    public void onTalkStopFailed(String deviceId) {
        setTalkingState(PlayState.STOP_FAIL);
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] permissions) {

    }

    @Override
    public void onRecordStateChanged(PlayState playState, String deviceId) {

    }

    @Override
    public void onSnapshotSaved(String path, int result) {

    }

    @Override
    public void onRecordSaved(String path, String thumbPath) {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoStarted(String deviceId) {

    }

    @Override
    public void onSnapshotTaken(String path, String deviceId) {

    }

    @Override
    public void onVideoTimeout() {

    }

    @Override
    public void onVideoFailed(String deviceId) {

    }

    @Override
    public void onDeviceSleep() {

    }

    @Override
    public void onAudioStateChanged(PlayState playState) {
        LogUtil.e("AudioState", "AudioState : " + playState);
        // Only a failed audio start shows the retry text, whose tap calls startAudio again; every
        // other state hides it.
        switch (playState) {
            case START_FAIL:
                tvVoipRetry.setVisibility(View.VISIBLE);
                break;
            default:
                tvVoipRetry.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Transitional states (STARTING, STARTED, STOPPING) dim the button to half alpha and disable
     * it; every result state re-enables it at full alpha. The icon is icon_android_mute while talk
     * is starting or running or has failed to stop, and icon_android_muteon after it stops, fails
     * to start or is already accepted. STOPPING leaves the icon as it was. Failures and an
     * already-accepted talk also toast, but only while the fragment is attached to an activity.
     */
    private void setTalkingState(PlayState playState) {
        LogUtil.e("TALKSTATE", "talkState : " + playState);
        
        if (playState == PlayState.STARTED | playState == PlayState.STARTING) {
            btnVoice.setAlpha(0.5f);
            btnVoice.setEnabled(false);
            btnVoice.setImageResource(R.drawable.icon_android_mute);
            
        } else if (playState == PlayState.TALK_ALREADY) {
            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_android_muteon);
            if (getActivity() != null) {
                ToastHelper.show(BaseApplication.context, R.string.already_accept);
            }
        } else if (playState == PlayState.START_FAIL) {
            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_android_muteon);
            if (getActivity() != null) {
                ToastHelper.show(BaseApplication.context, R.string.open_talk_fail);
            }

        } else if (playState == PlayState.RUNNING) {
            setTalkActive(true);

            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_android_mute);
            
        } else if (playState == PlayState.STOPPING) {
            btnVoice.setAlpha(0.5f);
            btnVoice.setEnabled(false);

        } else if (playState == PlayState.STOP_FAIL) {
            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_android_mute);

            if (getActivity() != null) {
                ToastHelper.show(BaseApplication.context, R.string.close_talk_fail);
            }
        } else {
            setTalkActive(false);
            btnVoice.setImageResource(R.drawable.icon_android_muteon);
            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
        }
    }

    @Override
    public void onTalkStateChanged(String deviceId, PlayState playState) {
        super.onTalkStateChanged(deviceId, playState);
        talkState = playState;

    }

    private boolean isTalkActive() {
        return talkActive;
    }

    /**
     * Both timer references are null while no count runs; startTimer and stopTimer alone set them.
     * durationView is not bound from the layout and must be supplied through setDurationView.
     */
    TimerTask timerTask;
    Timer     timer;
    int        elapsedSeconds;
    TextView   durationView;

    @OnClick(R.id.txt_calling_hangup)
    void onClcikCallingHangup() {
        // Talk is stopped through the presenter, when there is one, before every activity is
        // finished.
        if (null != this.videoPresenter) {
            videoPresenter.stopTalk(true);
        }

        ActivityUtil.finishAll();
    }

    @OnClick(R.id.txt_voice_hangup)
    void onClcikVoiceHangup() {
        ActivityUtil.finishAll();
    }

    @OnClick(R.id.img_calling_mute)
    void onClickCallingMute() {
        toggleTalking();

    }

    @OnClick(R.id.tv_voip_retry)
    void onClickAudioRetry() {
        videoPresenter.startAudio();
    }

    @OnClick(R.id.tv_voip_camera)
    void onClickVideo() {
        // Shows the player and the video layout and starts video; onClickVoice reverses each of
        // these steps.
        splayer.setVisibility(View.VISIBLE);
        videoPresenter.startVideo();
        callingRl.setVisibility(View.VISIBLE);
        voiceCallRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_voip_voice)
    void onClickVoice() {
        splayer.setVisibility(View.INVISIBLE);
        videoPresenter.stopVideo(false);
        callingRl.setVisibility(View.GONE);
        voiceCallRl.setVisibility(View.VISIBLE);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        // The view is inflated without a parent and bound before initView and initData, so the
        // @BindView fields are set before those calls run.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_calling_layout, null);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        videoPresenter.setVideoRatio(false, 16f / 9f);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Talk is stopped before the base class tears down. The timer that a pause left running
        // for an offline device stops here.
        videoPresenter.stopTalk(true);
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("VOIP", "onPause");
        // Only a device that is not offline is released here and has its count stopped and zeroed,
        // so a later startTimer counts from zero.
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            LogUtil.e("VOIP", "onPause   videoPresenter.release()");
            videoPresenter.release();
            stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("VOIP", "onResume");
        // Sleeping devices are skipped here but not in onPause, so a sleeping device is still
        // released when the fragment is paused.
        if (device.getOnlineType() != OnlineType.OFFLINE
                && device.getOnlineType() != OnlineType.SLEEP) {
            LogUtil.e("VOIP", "onResume videoPresenter.prepare()");
            videoPresenter.prepare();
            videoPresenter.startVideo();
            videoPresenter.startAudio();
            videoPresenter.startTalk();


            splayer.setUniqueId(new UniqueId.TextKey(deviceId));

        }
    }

    protected void startTimer() {
        // A repeat call while a count is running creates nothing, because an existing task and
        // timer are kept. The schedule has no initial delay and a 1000 ms period, so the task
        // first runs at once.
        if (null == this.timerTask)
            this.timerTask = new CallTimerTask(this);

        if (null == this.timer) {
            this.timer = new Timer();
            this.timer.schedule(this.timerTask, 0, 1000);
        }
    }

    protected void stopTimer() {
        // elapsedSeconds is zeroed first, so the next count starts over. Both objects are
        // cancelled and dropped because a cancelled java.util.Timer or TimerTask cannot be
        // scheduled again, and startTimer then builds new ones.
        this.elapsedSeconds = 0;
        if (null != this.timerTask) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (null != this.timer) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void setDurationView(TextView durationView) {
        this.durationView = durationView;
    }

    public static CallingVideoFragment newInstance(String deviceId, VideoInfo videoInfo) {
        CallingVideoFragment video = new CallingVideoFragment();
        video.setDeviceId(deviceId);
        video.setVideoInfo(videoInfo);
        return video;
    }
    
    /**
     * Pads each field below 10 with a zero; hours do not wrap. E.g. 3725 gives seconds 5, minutes
     * 62 and hours 1, and minutes % 60 is 2, so the result is "01:02:05"; 360000 gives
     * "100:00:00".
     */
    public static String formatDuration(int elapsed)
    {
        int seconds = elapsed % 60;
        int minutes = elapsed  / 60;
        int hours = minutes / 60;
        return ((hours >= 10 ? "" : "0") + hours) + ":" + 
                ((minutes % 60 >= 10 ? "" : "0") + minutes % 60) + ":" +
                ((seconds >= 10 ? "" : "0") + seconds);
    }

}
