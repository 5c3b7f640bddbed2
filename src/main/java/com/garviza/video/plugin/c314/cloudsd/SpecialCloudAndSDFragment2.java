package com.garviza.video.plugin.c314.cloudsd;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.bean.RecordTag;
import com.garviza.video.plugin.c314.menu.SettingsListener;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.InterceptTouchEventRelativeLayout;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.garviza.video.plugin.playback.FragmentListener;
import com.garviza.video.plugin.playback.SpecialVideoFragment2;
import com.velravik.player.model.PlaybackRequest;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.cloud.control.VideoSettingsModel;
import com.zendanor.video.core.data.VideoDataType;
import com.zendanor.video.core.presenter.ICloudAndSdPresenter;
import com.zendanor.video.core.presenter.IOtherPresenter;
import com.zendanor.video.core.presenter.ISdRecListPresenter;
import com.zendanor.video.core.view.IPlayTimeView;
import com.zendanor.video.core.view.ISdRecordListView;
import com.zendanor.video.core.view.ISdView;
import com.zendanor.video.playback.mode.VideoMode;
import com.zendanor.video.presenter.cloudsd.CloudAndSdPresenter;
import com.zendanor.video.presenter.cloudsd.OtherPresenter;
import com.zendanor.video.presenter.cloudsd.SdRecListCompat;
import com.zendanor.video.sdcard.entity.SdRecordInfo;
import com.zendanor.video.util.TimeUtils;
import com.zendanor.video.widget.timeline.listener.ControlListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A record page of the live page: the device's cloud (videoMode CLOUD) or SD-card (DISK)
 * recordings of the day that the live page picks, on a time axis. The SD page reads the card's
 * status when it shows; with a card it lists the day's recordings by kind and draws them on the
 * axis, and a drag or a tap of the axis plays them from the time chosen in the live page's player,
 * which the axis and the clock then follow. The live page hands the player bar's picture commands
 * to the page in view; while the live video plays they act on it.
 */
public class SpecialCloudAndSDFragment2 extends Fragment implements ISdView, ISdRecordListView, IPlayTimeView {
    final String logTag = "SpecialCloudAndSDFragment2";
    public VideoMode videoMode;
    String deviceId;
    Device device;
    FragmentListener listener;
    boolean liveMode = true;
    boolean autoPlay;
    boolean suppressTimeChange;
    long playTimeMs;

    RecyclerView alertMsgTagList;
    LinearLayout mEmptyView;
    RelativeLayout rlSdcardRetry;
    VideoTimeAxisView timeAxisView;
    LinearLayout llLoadingView;
    RelativeLayout noSdRl;
    RelativeLayout cloudNotOpenRl;
    InterceptTouchEventRelativeLayout interceptTouchEventRelativeLayout;
    TextView mTvSDCardStateTips;

    final RecordTagAdapter tagAdapter = new RecordTagAdapter(this);
    ISdRecListPresenter recordList;
    private long dayStart;
    private Unbinder unbinder;
    private ICloudAndSdPresenter presenter;
    private IOtherPresenter clock;

    public static SpecialCloudAndSDFragment2 newInstance(String deviceId, VideoMode videoMode) {
        SpecialCloudAndSDFragment2 fragment = new SpecialCloudAndSDFragment2();
        fragment.deviceId = deviceId;
        fragment.videoMode = videoMode;
        Calendar today = Calendar.getInstance();
        fragment.dayStart = TimeUtils.toTimestamp(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH));
        return fragment;
    }

    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_cloud_sd2, container, false);
        unbinder = ButterKnife.bind(this, view);
        device = DeviceCache.getInstance().getDevice(deviceId);
        timeAxisView.setOnPlayVideoListener(new TimeAxisBlocksListener(this));
        // The live page hears the axis's moves and hands them to the page in view.
        timeAxisView.setOnControllListener((ControlListener) listener);
        alertMsgTagList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        alertMsgTagList.setAdapter(tagAdapter);
        presenter = new CloudAndSdPresenter(this, videoMode == VideoMode.DISK ? VideoDataType.DISK : VideoDataType.CLOUD);
        presenter.setData(deviceId);
        clock = new OtherPresenter(this);
        if (videoMode == VideoMode.DISK) {
            recordList = new SdRecListCompat(this, device, 1);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoMode == VideoMode.DISK) {
            readSdCard();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopFollowing();
        if (recordList != null) {
            recordList.unsubscribe();
        }
        unbinder.unbind();
    }

    /**
     * Shows the one panel given over the axis, or none.
     */
    private void show(View panel) {
        for (View view : new View[]{llLoadingView, mEmptyView, rlSdcardRetry, noSdRl, cloudNotOpenRl}) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The card's status first (the presenter's stopPlayback reads it), then the day's recordings.
     */
    private void readSdCard() {
        show(llLoadingView);
        presenter.stopPlayback();
    }

    @Override
    public void onSdStatus(GetSdcStatusResponse response) {
        if (response == null) {
            show(rlSdcardRetry);
        } else {
            recordList.getRecordList(dayStart / 1000, 0, 1);
        }
    }

    /**
     * 8750 is no card; 8751 and 8752 a card that cannot be used.
     */
    @Override
    public void onSdCardError(BaseCmdResponse response) {
        ((TextView) noSdRl.getChildAt(0)).setText(response.getCode() == 8750 ? R.string.sd_no_card : R.string.sd_card_error);
        show(noSdRl);
    }

    @Override
    public void onRecordListLoaded(List<RecordTag> tags, ArrayList<ClipRecord> list) {
        show(list.isEmpty() ? mEmptyView : null);
        tagAdapter.setTags(tags);
        timeAxisView.loadRecords(list, list.isEmpty() ? dayStart : list.get(0).getStartTime(), true);
    }

    @Override
    public void onRecordListError(Throwable throwable) {
        show(rlSdcardRetry);
    }

    void onClickSdCardRetry() {
        readSdCard();
    }

    void onClickToCloudJump() {
        ((SettingsListener) listener).openCloudService();
    }

    /**
     * The live page picked a day (month from 1): its recordings show when the page next shows, at
     * once if it shows.
     */
    public void queryDayRecord(int year, int month, int day) {
        dayStart = TimeUtils.toTimestamp(year, month, day);
        if (isResumed() && videoMode == VideoMode.DISK) {
            readSdCard();
        }
    }

    /**
     * Plays the SD card from time (ms into the day): started while the live video plays, else the
     * playing recording moves there.
     */
    void startPlayback(long time, long lastPlayTime, long endTime, boolean fromUser, int type, long playTime) {
        if (videoMode != VideoMode.DISK) {
            return;
        }
        resetPlayRange(-1, -1, true);
        playTimeMs = dayStart + time;
        if (liveMode) {
            presenter.showRecordTime(playTimeMs);
        } else {
            listener.onCommunicate(SpecialVideoFragment2.TIME_SDCARD_RULER_DATA_CHANGED, new SdRecordInfo(playTimeMs / 1000));
        }
    }

    @Override
    public void onPlaybackRequest(PlaybackRequest request) {
        listener.onCommunicate(SpecialVideoFragment2.START_SDCARD_VIDEO,
                new SdRecordInfo(request.startParams.get(0).getStartTime()));
    }

    /**
     * The playback of the range (s of the day, -1 for the whole day) is over; stop ends the axis's
     * and the clock's following.
     */
    void resetPlayRange(int start, int end, boolean stop) {
        if (stop) {
            stopFollowing();
        }
    }

    private void stopFollowing() {
        if (timeAxisView != null) {
            clock.stopTimer();
            timeAxisView.notifyPlaybackStopped();
        }
    }

    /**
     * Outside live video, the state of the recording that plays: the axis and the clock follow it
     * while it runs, and hold while the camera pauses it (flag).
     */
    public void onPlayStateChanged(String flag, PlayState state) {
        if (state != PlayState.RUNNING) {
            stopFollowing();
        } else if (PlayerPresenter.FLAG_SD_PAUSED.equals(flag)) {
            timeAxisView.pausePlayback();
            clock.stopTimer();
        } else {
            if (PlayerPresenter.FLAG_SD_RESUMED.equals(flag)) {
                timeAxisView.resumePlayback();
            } else {
                timeAxisView.notifyPlaybackStarted();
            }
            clock.startTimer(playTimeMs);
        }
    }

    @Override
    public void onPlayTimeProgress(long time) {
        playTimeMs = time;
    }

    /**
     * A drag or tap of the axis chose a time (isTouchEvent), or the axis passed the last recording
     * while one played; the latter comes on the axis's timer.
     */
    public void onSdRulerChanged(long startTime, long endTime, boolean isTouchEvent) {
        if (isTouchEvent) {
            timeAxisView.notifyPlayVideo();
        } else if (!liveMode) {
            timeAxisView.post(new RecordsEndRunnable(this));
        }
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
        if (liveMode) {
            stopFollowing();
        }
    }

    public void resetPlayState() {
        stopFollowing();
    }

    public void refreshCurrentPage() {
        if (isResumed() && videoMode == VideoMode.DISK) {
            readSdCard();
        }
    }

    /**
     * An offline or asleep camera covers the page with its state, which takes every touch.
     */
    public void onDeviceStatusChanged(PlayerPresenter.DeviceStatus status) {
        if (interceptTouchEventRelativeLayout == null) {
            return;
        }
        interceptTouchEventRelativeLayout.setVisibility(status == PlayerPresenter.DeviceStatus.ONLINE ? View.GONE : View.VISIBLE);
        mTvSDCardStateTips.setText(status == PlayerPresenter.DeviceStatus.SLEEP ? R.string.device_sleep : R.string.device_offline);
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

    public void loadRecord(String deviceId, long startTime, long endTime) {
    }

    public void onCloudRulerChanged(long start, long end, long current, boolean fromUser, int mode, long duration, boolean fromPage) {
    }

    public void onTimeSelected(long startTime, long endTime) {
    }
}
