package com.garviza.video.plugin.c314.player.presenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.VelravikApplication;
import app.device.base.player.callback.TalkCallback;

import com.garviza.foundation.log.Logger;
import com.garviza.foundation.storage.StorageUtil;
import com.garviza.foundation.storage.cellular.CellularAutoPlayFileUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.devicestatus.DeviceStatusCallback;
import com.garviza.video.plugin.c314.devicestatus.DeviceStatusPresenter;
import com.garviza.video.plugin.c314.pipwindow.FloatView;
import com.garviza.video.plugin.c314.playback.PlaybackViewContract;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;
import com.garviza.video.plugin.c314.player.view.PlayerViewListener;
import com.velravik.player.SPlayer;
import com.velravik.player.control.UniqueId;
import com.velravik.player.control.VideoPlayer;
import com.velravik.player.handler.PlayerHandler;
import com.velravik.player.entity.StartParams;
import com.velravik.player.listener.PlayerListener;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.PlayRecordCtrlRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.core.action.NoOpCmdAction;
import com.zendanor.video.core.action.NoOpErrorAction;
import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.netstate.mobile.MobileTipController;
import com.zendanor.video.playback.mode.VideoMode;
import com.zendanor.video.presenter.cloudsd.TrafficPresenter;
import com.zendanor.video.record.model.RecordItem;
import com.zendanor.video.sdcard.entity.SdRecordInfo;
import com.zendanor.video.util.ToastHelper;
import com.zendanor.video.widget.RockerView;

import java.io.File;
import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备播放 presenter: plays the page's device in its SPlayer, live unless SD card playback is
 * asked for, with the device's audio, talk, snapshots and local recordings. It follows the states
 * of the streams, the device's sleep and the mobile network, and tells the page (hostView) and the
 * player's controls (playerView). Stream states may come on any thread; they are handled on the
 * main thread.
 */
public class PlayerPresenter implements PlayerController, PlayerListener, TalkCallback, DeviceStatusCallback,
        Handler.Callback {
    static final String TAG = "PlayerPresenter";
    /**
     * The portrait player's height: it follows the width, as the picture's 16:9 does.
     */
    public static final int DEFAULT_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int MSG_VIDEO = 1;
    private static final int MSG_TALK = 2;
    private static final int MSG_AUDIO = 3;
    private static final int MSG_STATUS = 4;
    public static final int REQUEST_RECORD_AUDIO = 321;
    /**
     * The flags of onPlayStateChanged that tell the page that the camera paused the SD card
     * playback, or goes on with it.
     */
    public static final String FLAG_SD_PAUSED = "sdPaused";
    public static final String FLAG_SD_RESUMED = "sdResumed";

    public enum PlayerMode {
        LIVE_PLAYER_MODE,
        SD_CARD_PLAYER_MODE,
        CLOUD_PLAYER_MODE
    }

    public enum DeviceStatus {
        ONLINE,
        OFFLINE,
        SLEEP
    }

    final PlaybackViewContract hostView;
    final PlayerControllerView playerView;
    final SPlayer splayer;
    final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final MobileTipController mobileTip;
    private final UniqueId liveStream = new UniqueId.ArrayKey(new int[]{1});
    private final UniqueId audioStream = new UniqueId.ArrayKey(new int[]{1});
    private final UniqueId talkStream = new UniqueId.ArrayKey(new int[]{1});
    VideoPlayer player;
    String deviceId;
    Device device;
    private TrafficPresenter traffic;
    long sdCardPlayTime;
    SdRecordInfo sdCardRecord;
    boolean sdPaused;
    boolean silentMode;
    final PlayerHandler playerHandler = new PlayerHandler(new PlayerMessageHandler(this));
    private VideoMode videoType;
    private PlayerMode playerMode = PlayerMode.LIVE_PLAYER_MODE;
    private PlayState playState = PlayState.IDLE;
    private PlayState talkState = PlayState.IDLE;
    private PlayState audioState = PlayState.IDLE;
    private boolean recording;
    private boolean audioOn = true;
    private boolean disconnected;
    private String recordPath;
    private String recordThumbPath;
    private int videoWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int videoHeight = DEFAULT_HEIGHT;
    private BroadcastReceiver logoutReceiver;
    /**
     * The live video goes on in the floating window while the page is away.
     */
    private boolean floating;
    FloatView pipManager;

    public PlayerPresenter(PlaybackViewContract hostView, VideoMode videoType, SPlayer splayer, PlayerControllerView playerView) {
        this.hostView = hostView;
        this.videoType = videoType;
        this.splayer = splayer;
        this.playerView = playerView;
        this.context = splayer.getContext();
        mobileTip = new MobileTipController(playerView);
        splayer.setOnClickListener(new PlayerClickListener(this));
        // The player bar's clicks go to the page, its mute to this player.
        playerView.setPresenter(this);
        if (hostView instanceof PlayerViewListener) {
            playerView.setListener((PlayerViewListener) hostView);
        }
    }

    // ---- the page's calls ----

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        device = DeviceCache.getInstance().getDevice(deviceId);
        if (traffic != null) {
            traffic.stop();
        }
        traffic = new TrafficPresenter(playerView, deviceId);
    }

    public void setVideoType(VideoMode videoType) {
        this.videoType = videoType;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        setFullScreen(false);
    }

    /**
     * The page has its device: asks the platform once whether the device is online.
     */
    public void onDataSynced() {
        PlatformDeviceService.getInstance().checkDeviceIsAdd(1, Collections.singletonList(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceAddCheckCallback(this), new VideoStateErrorCallback(this));
    }

    /**
     * Live video starts again; an SD card recording that onPause stopped goes on if the user says
     * so.
     */
    @Override
    public void onResume() {
        // Back from the floating window, the page shows the state of the video that went on.
        if (floating) {
            floating = false;
            onPlayerStateChanged(playState);
        }
        mobileTip.register();
        logoutReceiver = new ForceLogoutReceiver(this);
        IntentFilter filter = new IntentFilter(ForceLogoutReceiver.ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(logoutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(logoutReceiver, filter);
        }
        if (playerMode == PlayerMode.LIVE_PLAYER_MODE) {
            startLive();
        } else if (playerMode == PlayerMode.SD_CARD_PLAYER_MODE && sdCardRecord != null) {
            showDialog(R.string.sd_play_resume, sdPaused ? new SdCardPauseConfirmListener(this) : new SdCardResumeConfirmListener(this));
        }
    }

    @Override
    public void onPause() {
        enterPipMode();
        mobileTip.release();
        if (logoutReceiver != null) {
            context.unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
        if (!floating) {
            stopPlay(true);
        }
    }

    /**
     * The page opens another screen.
     */
    public void onLeavePage() {
        stopPlay(true);
    }

    public boolean onBackPressed() {
        if (playerMode != PlayerMode.LIVE_PLAYER_MODE) {
            returnToLive();
            return true;
        }
        return false;
    }

    public void release(String deviceId) {
        stopPlay(true);
        if (isPlayerCreated()) {
            player.audioController.setAudioCallback(null);
            player.release();
        }
    }

    public void destroy(boolean finishing) {
        mobileTip.release();
        traffic.stop();
        handler.removeCallbacksAndMessages(null);
        if (isPlayerCreated()) {
            Velravik.get().getDeviceSdk().cbDispatcher().deviceStatusDispatcher().setCallback(null);
        }
    }

    public void switchDevice(String deviceId) {
        release(this.deviceId);
        setDeviceId(deviceId);
        startLive();
    }

    public void onPageSelected(int position) {
        stopPlayback(false, false);
    }

    // ---- live video ----

    boolean isPlayerCreated() {
        return player != null;
    }

    /**
     * Builds the player for the page's SPlayer and starts following the device's sleep.
     */
    @Override
    public void prepare() {
        if (player == null) {
            player = new VideoPlayer(splayer, this);
            new DeviceStatusPresenter(this);
        }
        player.setDevice(device);
    }

    /**
     * Starts the live video unless it is starting or playing; a stream that failed or dropped
     * is started anew.
     */
    @Override
    public void startLive() {
        if (playerMode == PlayerMode.LIVE_PLAYER_MODE
                && (playState == PlayState.STARTING || playState == PlayState.STARTED || playState == PlayState.RUNNING)) {
            return;
        }
        setPlayerMode(PlayerMode.LIVE_PLAYER_MODE);
        prepare();
        disconnected = false;
        player.startVideo(liveStream, 1, this, null);
        if (mobileTip.isMobileNetworkActive() && !CellularAutoPlayFileUtil.getAutoPlayState(context, deviceId)) {
            mobileTip.showTipThenRetry();
        }
    }

    void restartLive() {
        stopPlay(false);
        startLive();
    }

    @Override
    public void stopLive() {
        stopPlay(true);
    }

    /**
     * Stops recording, talk, the device's audio and the video; needRelease also ends the talk's
     * audio session.
     */
    public void stopPlay(boolean needRelease) {
        if (!isPlayerCreated()) {
            return;
        }
        if (recording) {
            toggleRecord();
        }
        if (isTalking()) {
            player.audioController.stopTalkBack2(talkStream, device, false, needRelease);
        }
        if (audioState == PlayState.STARTING || audioState == PlayState.RUNNING) {
            player.audioController.stopAudio2(audioStream, device, this, false, needRelease);
        }
        player.stopVideo();
        // The stopped state is also on its way; a start right after this must not wait for it.
        playState = PlayState.STOPPED;
    }

    /**
     * A recording of the playback is stopped only once the user says so.
     */
    public void returnToLive() {
        if (recording) {
            showDialog(R.string.record_break_tip, new ExitConfirmListener(this));
        } else {
            handleDialogConfirm();
        }
    }

    /**
     * OK on leaving the playback, or on the live video that failed to start: the live video
     * starts (again).
     */
    void handleDialogConfirm() {
        stopPlayback(false, false);
        startLive();
    }

    @Override
    public boolean isPlaying() {
        return playState == PlayState.RUNNING;
    }

    @Override
    public boolean isLive() {
        return playerMode == PlayerMode.LIVE_PLAYER_MODE;
    }

    @Override
    public boolean isActive() {
        return isPlayerCreated() && !disconnected;
    }

    @Override
    public PlayState getPlayerState() {
        return playState;
    }

    @Override
    public PlayerMode getPlayerMode() {
        return playerMode;
    }

    private void setPlayerMode(PlayerMode mode) {
        if (mode != playerMode) {
            playerMode = mode;
            setPausePlayBtnEnable(mode == PlayerMode.SD_CARD_PLAYER_MODE);
            hostView.onPlayerModeChanged(mode);
        }
    }

    /**
     * A video state reached the main thread: the page hears it; once the live picture runs the
     * device's audio is played, muted or not as the page's mute button says.
     */
    @Override
    public void onPlayerStateChanged(PlayState state) {
        playState = state;
        // The player bar works, and shows the video's bit rate, while the picture runs.
        setBtnEnable(state == PlayState.RUNNING);
        if (state == PlayState.RUNNING) {
            traffic.start();
        } else {
            traffic.stop();
        }
        hostView.onPlayStateChanged(deviceId, state);
        if (state == PlayState.STOPPED && playerMode == PlayerMode.LIVE_PLAYER_MODE) {
            hostView.onPlayStopped(0);
        }
        if (playerMode == PlayerMode.SD_CARD_PLAYER_MODE) {
            if (state == PlayState.START_FAIL) {
                showDialog(R.string.sd_play_fail, new SdCardRetryConfirmListener(this));
            } else if (state == PlayState.DIS_CONNECTED) {
                showDialog(R.string.sd_disconnected, new SdCardConfirmListener(this));
            }
        } else if (playerMode == PlayerMode.LIVE_PLAYER_MODE && state == PlayState.START_FAIL) {
            showDialog(R.string.live_play_fail, new RetryConfirmListener(this));
        } else if (playerMode == PlayerMode.LIVE_PLAYER_MODE && state == PlayState.RUNNING && audioState != PlayState.STARTING
                && audioState != PlayState.RUNNING) {
            player.audioController.setAudioEnabled(audioOn);
            player.audioController.startAudio2(audioStream, device, this);
        }
    }

    // ---- SD card and cloud playback ----

    void playSdCard(long time) {
        sdCardPlayTime = time;
        sdPaused = false;
        stopPlay(false);
        setPlayerMode(PlayerMode.SD_CARD_PLAYER_MODE);
        prepare();
        StartParams params = new StartParams();
        params.setChannelNum(1);
        params.setStartTime(time);
        player.setStartParams(params);
        player.startVideo(new UniqueId.SessionKey(deviceId), 1, this, null);
        playerView.setSpeedValueView(1);
    }

    public void playSdRecord(SdRecordInfo record) {
        sdCardRecord = record;
        playSdCard(record.getStartTime());
    }

    void retrySdCardPlay(long time) {
        playSdCard(time);
    }

    void resumeSdCardPlay(SdRecordInfo record) {
        playSdRecord(record);
    }

    private void showDialog(int message, TipDialog.OnButtonClickListener listener) {
        TipDialog.create(context).setMessage(message).setOnDialogClickListener(listener).show();
    }

    /**
     * 0 pauses the camera's SD card playback, 1 goes on, 2 to 4 play it at 1x, 2x and 4x.
     */
    private rx.Observable<BaseCmdResponse> sdCardCtrl(int action) {
        PlayRecordCtrlRequest request = new PlayRecordCtrlRequest();
        request.setCh_no(1);
        request.setAction(action);
        return Velravik.get().getDeviceSdk().command().playRecordCtrl(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Plays the record page's cloud playback in place of the video shown.
     */
    public void playCloud(DeviceCloudInfo cloudInfo) {
        stopPlay(false);
        setPlayerMode(PlayerMode.CLOUD_PLAYER_MODE);
        prepare();
        player.setPlaybackParams(cloudInfo.getPlayback());
        player.startVideo(new UniqueId.TextKey(deviceId), 1, this, null);
    }

    public void stopPlayback(boolean showStopped, boolean needRelease) {
        if (playerMode != PlayerMode.LIVE_PLAYER_MODE) {
            stopPlay(needRelease);
        }
    }

    @Override
    public void setPlayTime(Long playTime) {
        sdCardPlayTime = playTime;
    }

    // ---- audio and talk ----

    @Override
    public void setAudioEnabled(boolean isAudioOn) {
        audioOn = isAudioOn;
        if (isPlayerCreated()) {
            player.audioController.setAudioEnabled(isAudioOn);
        }
    }

    @Override
    public boolean isMuted() {
        return !audioOn;
    }

    public boolean isTalking() {
        return talkState == PlayState.STARTING || talkState == PlayState.STARTED || talkState == PlayState.RUNNING;
    }

    /**
     * Starts talk, once the microphone may be used, or stops it.
     */
    public void toggleTalk() {
        if (!isPlayerCreated()) {
            return;
        }
        if (isTalking()) {
            player.audioController.stopTalkBack2(talkStream, device, false, true);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ((Fragment) hostView).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        } else {
            startAudioCapture();
            player.audioController.startTalkBack2(talkStream, device, this);
        }
    }

    /**
     * The microphone's data goes to the device from now on.
     */
    public void startAudioCapture() {
        player.audioController.setAudioCallback(new TalkDataListener(this));
    }

    @Override
    public void setTalkingState(PlayState state) {
        talkState = state;
        hostView.setTalkingState(state);
        if (state == PlayState.TALK_ALREADY) {
            ToastHelper.show(context, R.string.already_accept);
        } else if (state == PlayState.START_FAIL) {
            ToastHelper.show(context, R.string.open_talk_fail);
        } else if (state == PlayState.STOP_FAIL) {
            ToastHelper.show(context, R.string.close_talk_fail);
        }
    }

    // ---- snapshot and recording ----

    /**
     * Saves the picture shown: to the path given, or as a snapshot of the gallery that the page
     * then shows.
     */
    public void capture(String path) {
        if (!isPlayerCreated()) {
            return;
        }
        if (path != null) {
            player.capture(path);
            return;
        }
        String file = new File(StorageUtil.getSnapshotDir(context, galleryId()), fileName() + ".jpg").getPath();
        if (player.capture(file)) {
            MediaScannerConnection.scanFile(context, new String[]{file}, null, new MediaScanListener(this));
            hostView.showCaptureView(file, file);
        }
    }

    /**
     * Starts recording the video shown, with a thumbnail of its first picture, or stops and shows
     * the recording.
     */
    public void toggleRecord() {
        if (!isPlayerCreated()) {
            return;
        }
        if (recording) {
            player.stopRecord();
            setRecording(false);
            MediaScannerConnection.scanFile(context, new String[]{recordPath}, null, new MediaScanListener(this));
            hostView.showCaptureView(recordThumbPath, recordPath);
            return;
        }
        String name = fileName();
        recordThumbPath = new File(StorageUtil.getThumbDir(context, galleryId()), name + ".jpg").getPath();
        recordPath = new File(StorageUtil.getRecordingDir(context, galleryId()), name + ".mp4").getPath();
        if (player.capture(recordThumbPath) && player.startRecord(recordPath)) {
            setRecording(true);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    @Override
    public void setRecording(boolean isRecording) {
        recording = isRecording;
        hostView.setRecordingState(isRecording);
    }

    private String galleryId() {
        return VelravikApplication.getInstance().getGalleryDeviceId();
    }

    private String fileName() {
        return deviceId + "_" + System.currentTimeMillis();
    }

    // ---- screen ----

    /**
     * Full screen fills the page with the player; otherwise it has the size the page gave.
     */
    @Override
    public void setFullScreen(boolean isFullScreen) {
        ViewGroup.LayoutParams params = splayer.getLayoutParams();
        if (params != null) {
            params.width = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : videoWidth;
            params.height = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : videoHeight;
            splayer.setLayoutParams(params);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        setFullScreen(config.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void setBtnEnable(boolean enabled) {
        playerView.setBtnEnable(enabled);
    }

    @Override
    public void setPausePlayBtnEnable(boolean enabled) {
        playerView.setPlayPauseState(enabled, false);
    }

    /**
     * Turns the camera a step towards the rocker's direction; the rocker let go (the centre) needs
     * no command.
     */
    @Override
    public void onRockerDirection(RockerView.Direction direction) {
        Logger.d(TAG, "onRockerDirection, " + direction);
        if (direction == RockerView.Direction.DIRECTION_CENTER || device == null) {
            return;
        }
        GetDevDirectionRequest request = new GetDevDirectionRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getDevDirection(device.getCmdDeviceInfo(), request)
                .flatMap(new RockerStepFunc(device, direction))
                .subscribeOn(Schedulers.io())
                .subscribe(new NoOpCmdAction(), new NoOpErrorAction());
    }

    // ---- states from the engine, on any thread ----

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
            onPlayerStateChanged((PlayState) msg.obj);
        } else if (msg.what == MSG_TALK) {
            setTalkingState((PlayState) msg.obj);
        } else if (msg.what == MSG_AUDIO) {
            audioState = (PlayState) msg.obj;
        } else {
            hostView.onDeviceStatusChanged((DeviceStatus) msg.obj);
        }
        return true;
    }

    @Override
    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
    }

    /**
     * The device's status, 1 online, 2 asleep and 0 offline, on the SDK's thread: the player
     * follows it, then the page.
     */
    @Override
    public void onStatusChanged(int status) {
        handler.post(new OnlineStateRunnable(this, status == 1 ? 0 : status == 2 ? 1 : -1));
        handler.obtainMessage(MSG_STATUS, status == 1 ? DeviceStatus.ONLINE : status == 2 ? DeviceStatus.SLEEP
                : DeviceStatus.OFFLINE).sendToTarget();
    }

    // ---- the rest of the controller ----

    @Override
    public void showLoading() {
    }

    @Override
    public void resetState() {
        playState = PlayState.IDLE;
    }

    /**
     * Leaving the page while the live video plays: it goes on in the floating window, which needs
     * the permission to draw over other apps.
     */
    @Override
    public void enterPipMode() {
        if (isLive() && isPlaying() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                floating = true;
                pipManager = hostView.showFloatWindow();
                pipManager.setOnPipClickListener(new PipClickListener(this));
            } else {
                hostView.showPipPermissionDialog();
            }
        }
    }

    /**
     * The camera pauses its SD card playback; live video stops.
     */
    @Override
    public void pausePlay() {
        if (playerMode == PlayerMode.SD_CARD_PLAYER_MODE) {
            sdCardCtrl(0).subscribe(new SdCardCtrlSubscriber(this, true));
        } else {
            stopPlay(false);
        }
    }

    /**
     * A paused SD card playback goes on, a stopped or failed one starts again; else live video
     * plays.
     */
    @Override
    public void resumePlay() {
        if (playerMode != PlayerMode.SD_CARD_PLAYER_MODE) {
            startLive();
        } else if (playState == PlayState.RUNNING) {
            sdCardCtrl(1).subscribe(new SdCardCtrlSubscriber(this, false));
        } else {
            playSdCard(sdCardPlayTime);
        }
    }

    @Override
    public void release() {
        release(deviceId);
    }

    @Override
    public void finishPlayer() {
        release(deviceId);
        hostView.finishActivity();
    }

    @Override
    public void adjustZoom(int zoomCounter, float focusX) {
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public void setDeviceType(DeviceType deviceType) {
    }

    @Override
    public void setCloudRecord(DeviceCloudInfo cloudRecord) {
    }

    @Override
    public void setRecordItem(RecordItem recordItem) {
    }

    /**
     * The record page's ruler moved while an SD card recording plays: it plays from there.
     */
    @Override
    public void handleEvent(Object event) {
        if (event instanceof SdRecordInfo && playerMode == PlayerMode.SD_CARD_PLAYER_MODE) {
            playSdRecord((SdRecordInfo) event);
        }
    }

    @Override
    public void setProgressVisible(boolean visible, boolean instantly) {
    }

    @Override
    public boolean isModeSupported(PlayerMode mode) {
        return true;
    }

    @Override
    public void setTitle(String deviceName) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    /**
     * The SD card playback's speed: 1, 2 or 4 times.
     */
    @Override
    public void setSpeedLevel(int speedLevel) {
        int speedType = speedLevel == 4 ? 4 : speedLevel == 2 ? 3 : 2;
        sdCardCtrl(speedType).subscribe(new SdCardSpeedCallback(this, speedType), new SdCardSpeedErrorCallback(this));
    }

    @Override
    public void setCoverUrl(String coverPath) {
    }

    @Override
    public void setTalkEnabled(boolean isTalkOn) {
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.show(context, message);
    }

    @Override
    public void setPlaybackPath(String playbackPath) {
    }

    @Override
    public void setThumbnailPath(String thumbnailPath) {
    }

    @Override
    public void setData(String name) {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void dismissDialogs() {
    }

    @Override
    public void cancelOperation() {
    }

    @Override
    public void onDestroy() {
        destroy(true);
    }
}
