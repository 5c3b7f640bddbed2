package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.velravik.player.SPlayer;
import com.velravik.player.state.PlayState;

/**
 * The record page under its older name, with the views of its older layout that its binding
 * fills. Its controls are the record page's and the live page's: each acts through them, so the
 * page keeps one player and one set of controls. The live page shows the record page itself.
 */
public class SpecialCloudAndSDFragment1 extends SpecialCloudAndSDFragment2 {
    RelativeLayout videoPlayerPluginLayout, cloudSDVideoRl, rlPortraitCmd, rlLandTitleBar, sleepLayout, noSdReordRl,
            noSdCardRl, captureThumbRl, timelineGuideRl, timelineDoubleGuideRl, sdRetryRl, userFacePluginLayout;
    LinearLayout rlLandVideoCmd, sleepRl, openSleepRl, mobilePlayControlLayout, seekbar_layout, speedLayout, notOpenRl,
            tvCloudClipsTipLayout;
    TextView tvRecord, tvCloudFreeTime, landsName, tvSdcardHint, tvRecordTime, tvLandRecordTime, noRecordTip,
            tvCaptureThumb, SpeedTv, trafficTv, LSTrafficTv, video_total_time, video_now_time, cloud_watch, cloudBuyTv,
            btnLandSpeed;
    ImageView LSAudio, btnRecord, btnLandRecord, btnScreenShot, btnLandScreenShot, btnVoice, btnFullScreen,
            imgMsgFaecControl, ivAuto;
    SPlayer sPlayer;
    RoundImageView captureThumb;
    AppCompatSeekBar clips_seekBar;
    /**
     * StopVideoRunnable's: a video plays, the state of its sound, and whether the sound went off
     * with the stop.
     */
    boolean videoActive;
    PlayState audioState;
    boolean resumeAfterStop;

    private void click(int id) {
        getActivity().findViewById(id).performClick();
    }

    void onClickScreenShot() {
        click(R.id.function_capture);
    }

    void onClickSpeed() {
        click(R.id.player_speed);
    }

    void onClickLandSpeed() {
        click(R.id.player_speed);
    }

    void onClcikCaptureThumb() {
        click(R.id.capture_thumb_ver);
    }

    void onClickStopVideo() {
        click(R.id.player_stop);
    }

    void onClcikMobileControl() {
        click(R.id.player_mobile_tip);
    }

    void OnClickMobilePlay() {
        click(R.id.player_mobile_tip);
    }

    void onClcikStandard() {
        click(R.id.player_hd);
    }

    void onClcikSmooth() {
        click(R.id.player_hd);
    }

    void onClickTimelineGuide() {
        timelineGuideRl.setVisibility(View.GONE);
    }

    void onClickDoubleTimelineGuide() {
        timelineDoubleGuideRl.setVisibility(View.GONE);
    }

    void onClickBuyCloud() {
        onClickToCloudJump();
    }

    void onClickAutoPlay() {
        autoPlay = !autoPlay;
        ivAuto.setSelected(autoPlay);
    }

    void onClickOpenDev() {
        click(R.id.function_sleep);
    }

    void onClickSDRetry() {
        onClickSdCardRetry();
    }

    void onClickBack() {
        getActivity().onBackPressed();
    }
}
