package com.garviza.video.plugin.c314.cloudsd;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.adapter.CloudItemAdapter;
import com.garviza.video.plugin.c314.cloudsd.bean.RecordTag;
import com.garviza.video.plugin.c314.cloudsd.model.CloudItem;
import com.garviza.video.plugin.c314.menu.SettingsListener;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickView;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickedListener;
import com.garviza.video.plugin.c314.message.contentpickview.TagsLoadListener;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.InterceptTouchEventRelativeLayout;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.garviza.video.plugin.c314.player.view.PlayerViewListener;
import com.garviza.video.plugin.c314.playback.PlaybackViewContract;
import com.garviza.video.plugin.playback.FragmentListener;
import com.garviza.video.plugin.playback.SpecialVideoFragment2;
import com.velravik.player.model.PlaybackParams;
import com.velravik.player.model.PlaybackRequest;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.TimeAxisUtils;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.clip.source.DeviceClipSource;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.cloud.control.VideoSettingsModel;
import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.core.action.NoOpErrorAction;
import com.zendanor.video.core.data.VideoDataType;
import com.zendanor.video.core.presenter.ICloudAndSdPresenter;
import com.zendanor.video.core.presenter.IOtherPresenter;
import com.zendanor.video.core.presenter.ISdRecListPresenter;
import com.zendanor.video.core.view.ICloudAndSdView;
import com.zendanor.video.core.view.ICloudListView;
import com.zendanor.video.core.view.IPlayTimeView;
import com.zendanor.video.core.view.ISdRecordListView;
import com.zendanor.video.core.view.ISdView;
import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.message.model.PushMessageModel;
import com.zendanor.video.playback.mode.VideoMode;
import com.zendanor.video.playback.period.model.RecordPeriodItem;
import com.zendanor.video.playback.period.model.SelectState;
import com.zendanor.video.presenter.cloudsd.CloudAndSdPresenter;
import com.zendanor.video.presenter.cloudsd.OtherPresenter;
import com.zendanor.video.presenter.cloudsd.SdRecListCompat;
import com.zendanor.video.presenter.cloudsd.MessagesDeletedAction;
import com.zendanor.video.sdcard.entity.SdRecordInfo;
import com.zendanor.video.util.TimeUtils;
import com.zendanor.video.util.ToastHelper;
import com.zendanor.video.widget.timeline.listener.ControlListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A record page of the live page: the device's cloud (videoMode CLOUD) or SD-card (DISK)
 * recordings of the day that the live page picks, on a time axis, and the day's alarm messages
 * under it with their pictures. The SD page reads the card's status when it shows; with a card it
 * lists the day's recordings by kind and draws them on the axis; its messages' pictures come from
 * the card. The cloud page reads the device's cloud storage when it shows: not opened, it says so;
 * opened, it lists the day's recordings and messages, those of the kind picked, and draws them.
 * A drag or a tap of the axis, or a tap of a row or a message's picture, plays them from the time
 * chosen in the live page's player, which the axis and the clock then follow. The live page hands
 * the player bar's picture commands to the page in view; while the live video plays they act on it.
 * At the end of what played the page offers to play it again. The SD page tells the live page's
 * date picker which days the card holds recordings of.
 */
public class SpecialCloudAndSDFragment2 extends Fragment implements ISdView, ISdRecordListView, IPlayTimeView,
        ICloudAndSdView, ICloudListView, TagsLoadListener, ContentPickedListener, DialogInterface.OnClickListener,
        View.OnClickListener {
    private static final long DAY = 86400000L;
    final String logTag = "SpecialCloudAndSDFragment2";
    public VideoMode videoMode;
    String deviceId;
    Device device;
    FragmentListener listener;
    boolean liveMode = true;
    boolean autoPlay = true;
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
    final CloudItemAdapter cloudItems = new CloudItemAdapter(new ItemClickCallback(this));
    ISdRecListPresenter recordList;
    ICloudAndSdPresenter presenter;
    FaceNamePresenter faceNamePresenter;
    List<UserFaceInfo> faceUsers;
    private ContentPickView msgFilter;
    private String pickedKind = "";
    private final List<PushMessageModel> messages = new ArrayList<>();
    private Subscription messagesLoad;
    private ArrayList<ClipRecord> records = new ArrayList<>();
    private long dayStart;
    private Unbinder unbinder;
    private IOtherPresenter clock;
    /**
     * The SD list's scroll (CloudSdScrollListener): when it last reached the list's top.
     */
    LinearLayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    long lastLoadMillis;
    /**
     * The record periods up to this index cannot be picked, whatever the card holds: none.
     */
    int maxSelectableIndex = -1;
    /**
     * The clock of what plays (PlaybackHandler): how far it played, up to its playable length; at
     * the end the prompt to watch it again from where it started (its button shows start).
     */
    final PlaybackHandler uiHandler = new PlaybackHandler(this);
    PlayerPresenter player;
    long playPositionMs;
    long playableTimeLenMs = Long.MAX_VALUE;
    boolean playEnabled;
    boolean playStopped;
    boolean userPaused;
    boolean playEnded;
    boolean recordOnEnd;
    boolean needsRestart;
    private long playStartMs;
    RelativeLayout watchEndPromptOpen;
    RelativeLayout watchEndPromptOpenH;
    ImageView btnStopVideo;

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
        timeAxisView.setOnItemClickListener(new TimeAxisItemListener(this));
        // The live page hears the axis's moves and hands them to the page in view.
        timeAxisView.setOnControllListener((ControlListener) listener);
        // The SD page's kinds side by side, the cloud page's rows one under the other.
        layoutManager = new LinearLayoutManager(getContext(),
                videoMode == VideoMode.DISK ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
        alertMsgTagList.setLayoutManager(layoutManager);
        alertMsgTagList.addOnScrollListener(new CloudSdScrollListener(this));
        // One prompt for both orientations: the live page shows the record pages in portrait.
        watchEndPromptOpen = view.findViewById(R.id.watch_end_prompt_open);
        watchEndPromptOpenH = watchEndPromptOpen;
        btnStopVideo = view.findViewById(R.id.btn_stop_video);
        btnStopVideo.setOnClickListener(this);
        view.findViewById(R.id.re_watch).setOnClickListener(this);
        presenter = new CloudAndSdPresenter(this, videoMode == VideoMode.DISK ? VideoDataType.DISK : VideoDataType.CLOUD);
        presenter.setDeviceId(deviceId);
        clock = new OtherPresenter(this);
        faceNamePresenter = new FaceNamePresenter(this);
        if (videoMode == VideoMode.DISK) {
            adapter = tagAdapter;
            recordList = new SdRecListCompat(this, device, 1);
        } else {
            adapter = cloudItems;
            msgFilter = view.findViewById(R.id.msg_filter);
            msgFilter.setOnContentPickedListener(this);
        }
        alertMsgTagList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoMode == VideoMode.DISK) {
            readSdCard();
        } else {
            readCloud();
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
     * The card's status first (the presenter's loadSdStatus reads it), then the day's recordings.
     */
    private void readSdCard() {
        show(llLoadingView);
        presenter.loadSdStatus();
    }

    @Override
    public void onSdStatus(GetSdcStatusResponse response) {
        if (response == null) {
            show(rlSdcardRetry);
        } else {
            recordList.getRecordList(dayStart / 1000, 0, 1);
            loadMessages();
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
        records = list;
        showItems();
    }

    @Override
    public void onRecordListError(Throwable throwable) {
        show(rlSdcardRetry);
    }

    /**
     * The cloud storage's state, fresh from the platform; then the day's recordings and messages.
     */
    private void readCloud() {
        show(llLoadingView);
        presenter.loadCloudStates(Collections.singletonList(device));
    }

    @Override
    public void showCloudInfoList(List<DeviceCloudInfo> list) {
        onCloudInfo(list.get(0));
    }

    /**
     * Not opened, the page says so and shows the free trial while the owner has not had it.
     */
    @Override
    public void onCloudInfo(DeviceCloudInfo cloudInfo) {
        boolean opened = cloudInfo.getCloudState() == CloudState.OPENED;
        listener.onCommunicate(SpecialVideoFragment2.UPDATE_CLOUD_INFO, opened);
        msgFilter.setVisibility(opened ? View.VISIBLE : View.GONE);
        if (!opened) {
            show(cloudNotOpenRl);
            presenter.loadFreeServiceState(deviceId);
            return;
        }
        show(null);
        presenter.queryRecordsAt(dayStart, 1);
        loadMessages();
    }

    @Override
    public void onFreeServiceState(boolean opened) {
        cloudNotOpenRl.findViewById(R.id.tv_free_30).setVisibility(opened ? View.GONE : View.VISIBLE);
    }

    /**
     * A day's messages replace those of a day asked for before, whose answer is then dropped.
     */
    private void loadMessages() {
        if (messagesLoad != null) {
            messagesLoad.unsubscribe();
        }
        messagesLoad = MessageService.getService().getDevMsgList(1005, deviceId, dayStart, dayStart + DAY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PushMsgsLoadedAction(this), new NoOpErrorAction());
    }

    @Override
    public void onRecordsLoaded(ArrayList<ClipRecord> list) {
        records = list == null ? new ArrayList<ClipRecord>() : list;
        show(records.isEmpty() ? mEmptyView : null);
        timeAxisView.loadRecords(records, records.isEmpty() ? dayStart : records.get(0).getStartTime(), true);
        showItems();
    }

    @Override
    public void onTagsLoaded(List<PushMessageModel> messageList) {
        messages.clear();
        messages.addAll(messageList);
        showItems();
    }

    @Override
    public void onContentPicked(String content) {
        pickedKind = content;
        showItems();
    }

    /**
     * The list and the axis's events: the recordings and messages, or the messages of the kind
     * picked. The SD page's messages show the card's picture of their time, where it recorded.
     */
    private void showItems() {
        boolean all = pickedKind.isEmpty() || pickedKind.equals(getString(R.string.message_filtrate_tag_all));
        List<CloudItem> items = new ArrayList<>();
        List<TimeAxisItem<PushMessageModel>> events = new ArrayList<>();
        for (ClipRecord record : all ? records : new ArrayList<ClipRecord>()) {
            if (record.getRecordType() != RecordType.CLIPS) {
                items.add(new CloudItem(record.getStartTime(), text(record.getStartTime(), getString(
                        record.getRecordType() == RecordType.PLAN_RECORD ? R.string.record_tag_plan : R.string.record_tag_alarm)), null));
            }
        }
        for (PushMessageModel message : messages) {
            if (all || pickedKind.equals(message.getMsgTitle())) {
                String label = message.getMsgTitle();
                if (message.isFaceDetectEvent()) {
                    label += " " + (message.getFaceName().isEmpty() ? getString(R.string.face_unnamed) : message.getFaceName());
                }
                items.add(new CloudItem(message.getUtcTime(), text(message.getUtcTime(), label), message));
                Object image = videoMode == VideoMode.CLOUD ? message.getPushMsg() : null;
                for (ClipRecord record : videoMode == VideoMode.DISK ? records : new ArrayList<ClipRecord>()) {
                    if (record.getStartTime() <= message.getUtcTime() && message.getUtcTime() < record.getStartTime() + record.getLength()) {
                        image = new DeviceClipSource(deviceId, message.getPushMsg().getChannel(), message.getUtcTime());
                    }
                }
                events.add(new TimeAxisItem<>((int) ((message.getUtcTime() - dayStart) / 1000), message, image, label));
            }
        }
        if (videoMode == VideoMode.CLOUD) {
            cloudItems.setItems(items);
        }
        timeAxisView.setItems(events);
    }

    private String text(long time, String title) {
        return TimeAxisUtils.formatTime((int) ((time - dayStart) / 1000)) + " " + title;
    }

    /**
     * A row of the cloud page: a recording plays from its start, a message its recording.
     */
    void onCloudItemClick(CloudItem item) {
        timeAxisView.jumpToTime((int) ((item.time - dayStart) / 1000));
        startPlayback(item.time - dayStart, playTimeMs, 0, true, item.message == null ? 0 : 1, item.time);
    }

    void onDiskItemClick(CloudItem item) {
        startPlayback(item.time - dayStart, playTimeMs, 0, true, 0, item.time);
    }

    /**
     * The face seen has no name: the user names it, or picks a face user the device knows.
     */
    void showFaceNameDialog(Face face) {
        faceNamePresenter.showFaceNameDialog(face);
    }

    /**
     * The face user picked for a face (AddExistUserActivity): the face takes the user's name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            faceNamePresenter.setFaceName(data.getStringExtra("face_image_id"), data.getStringExtra("face_url"),
                    data.getStringExtra("face_user_name"));
        }
    }

    /**
     * The owner's menu of a message pressed long: delete it, or all messages.
     */
    void showOperationMenu() {
        new AlertDialog.Builder(getContext()).setItems(R.array.record_operations, this).show();
    }

    @Override
    public void onClick(DialogInterface menu, int which) {
        DialogOwner owner = new DialogOwner(this);
        PushMessageModel message = (PushMessageModel) timeAxisView.getPressedItem().data;
        if (which == 0) {
            TipDialog.create(getContext()).setMessage(R.string.delete_msg_tip).setOnDialogClickListener(new ConfirmMsgCallback(
                    owner, msgFilter.getCurrentSelected(), message.getPushMsg(), messages.indexOf(message))).show();
        } else {
            TipDialog.create(getContext()).setMessage(R.string.clear_records_tip).setOnDialogClickListener(new OkDialogCallback(owner)).show();
        }
    }

    void deleteMessage(String tag, PushMsg msg, int index) {
        MessageService.getService().deleteDevMsg(1005, deviceId, msg.getPushId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessagesDeletedAction(this));
    }

    @Override
    public void onMessagesDeleted() {
        refreshCurrentPage();
    }

    @Override
    public void deleteDevice(String deviceId) {
        ((PlaybackViewContract) listener).deleteDevice(deviceId);
    }

    @Override
    public void onDateSelected(long timestamp) {
    }

    /**
     * The cloud playback to play, or the failure of its look-up (a record the platform refuses).
     */
    @Override
    public void onPlayerState(PlaybackParams state, int code) {
        if (code != 0 || state == null) {
            ToastHelper.show(getContext(), R.string.cloud_play_fail);
        } else {
            listener.onCommunicate(SpecialVideoFragment2.START_CLOUD_VIDEO, new DeviceCloudInfo(state));
        }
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
        } else if (isResumed()) {
            show(llLoadingView);
            presenter.loadCloudState();
        }
    }

    /**
     * Plays from time (ms into the day). The SD card: started while the live video plays, else the
     * playing recording moves there. The cloud: an alarm clip or message (type 1 or 2) made at
     * playTime plays its recording, a recording from its start (type 0) its play info, any other
     * time a signed recording.
     */
    void startPlayback(long time, long lastPlayTime, long endTime, boolean fromUser, int type, long playTime) {
        resetPlayRange(-1, -1, true);
        playTimeMs = dayStart + time;
        playStartMs = playTimeMs;
        if (videoMode == VideoMode.CLOUD) {
            PushMessageModel message = null;
            for (PushMessageModel known : messages) {
                message = type > 0 && known.getUtcTime() == playTime ? known : message;
            }
            if (message != null) {
                presenter.loadWarnRecords(deviceId, message.getPushMsg(), playTimeMs);
            } else if (type == 0) {
                presenter.playCloudRecordAt(playTimeMs, 1);
            } else {
                presenter.startPlayback(playTimeMs, 1, true, deviceId, 0);
            }
            return;
        }
        if (liveMode) {
            presenter.playSdRecordAt(playTimeMs);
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
        uiHandler.sendEmptyMessage(3);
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
        player = ((SpecialVideoFragment2) listener).playerPresenter;
        playStopped = state != PlayState.RUNNING && state != PlayState.END;
        userPaused = PlayerPresenter.FLAG_SD_PAUSED.equals(flag);
        if (state == PlayState.END) {
            endPlayback();
        } else if (!playStopped) {
            uiHandler.sendEmptyMessage(2);
        }
        if (state == PlayState.OTHER_ERROR && videoMode == VideoMode.CLOUD) {
            ToastHelper.show(getContext(), R.string.cloud_play_fail);
        }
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
        playEnabled = !liveMode;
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
        } else if (isResumed()) {
            readCloud();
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

    /**
     * The player bar's mute while a recording plays: its sound goes off, or on again.
     */
    public void onClickMute() {
        if (player != null && !liveMode) {
            player.setAudioEnabled(player.isMuted());
        }
    }

    /**
     * What plays reached its end: the clock ends it at once, and a recording of it is saved.
     */
    void endPlayback() {
        recordOnEnd = ((PlaybackViewContract) listener).isRecording();
        playableTimeLenMs = playPositionMs;
        uiHandler.dispatchMessage(uiHandler.obtainMessage(2));
        playableTimeLenMs = Long.MAX_VALUE;
    }

    void onClickRecord() {
        ((PlayerViewListener) listener).onClickRecord();
    }

    void setPlayControlsVisible(boolean visible) {
        player.setBtnEnable(visible);
    }

    /**
     * The end prompt's button: what played plays again from where it started.
     */
    @Override
    public void onClick(View view) {
        onClickReWatch();
    }

    void onClickReWatch() {
        needsRestart = false;
        watchEndPromptOpen.setVisibility(View.GONE);
        startPlayback(playStartMs - dayStart, playTimeMs, 0, true, 0, playStartMs);
    }

    /**
     * The days of the live page's SD date picker, the oldest first: the card tells which hold
     * recordings, and the picker offers those.
     */
    public void queryRecordPeriods(int days) {
        List<RecordPeriodItem> items = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1 - days);
        long start = TimeUtils.toTimestamp(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < days; i++) {
            items.add(new RecordPeriodItem(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        Velravik.get().getDeviceSdk().command().getRecordPeriod(device.getCmdDeviceInfo(),
                        new GetRecordPeriodRequest(1, start / 1000, (int) (DAY / 1000), days))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecordPeriodCallback(this, days, items, true), new RecordPeriodErrorCallback(this, items, true));
    }

    void refreshRecordPeriod(List items, boolean refresh) {
        List<String> days = new ArrayList<>();
        for (Object item : items) {
            if (((RecordPeriodItem) item).getSelectState() == SelectState.SELECTABLE) {
                days.add(((RecordPeriodItem) item).date);
            }
        }
        if (refresh) {
            ((SpecialVideoFragment2) listener).showSdDatePicker(days);
        }
    }

    public void refreshCloud() {
        refreshCurrentPage();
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
