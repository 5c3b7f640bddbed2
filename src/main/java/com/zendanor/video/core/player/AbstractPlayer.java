/*
 * Base class for a video player that holds the SDK player and its window, decoder, audio, renderer
 * and source components, plus the device shown, a PlayerView to report to, and listeners for
 * frames, sessions, state and status. Its behaviour is thin: setters for the video device, URL,
 * callback and four listeners store their argument, and startPollTimer and stopPollTimer run a
 * PollTask bound to this player once a second on a private Timer. Every other hook does nothing or
 * returns a fixed default, so subclasses override only what they need. Each startPollTimer should
 * be followed by stopPollTimer, since the Timer thread runs until it is cancelled.
 */
package com.zendanor.video.core.player;

import com.velravik.player.SPlayer;
import com.velravik.player.component.AudioPlayer;
import com.velravik.player.component.Decoder;
import com.velravik.player.component.PlayerWindow;
import com.velravik.player.component.Renderer;
import com.velravik.player.component.VideoSource;
import com.velravik.player.control.DataListener;
import com.velravik.player.control.UniqueId;
import com.velravik.player.window.WindowListener;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.zendanor.video.cloud.bean.VideoDevice;
import com.zendanor.video.core.callback.CloudSdCallback;
import com.zendanor.video.core.data.VideoDataType;
import com.zendanor.video.core.listener.FrameListener;
import com.zendanor.video.core.listener.SessionListener;
import com.zendanor.video.core.listener.StateListener;
import com.zendanor.video.core.listener.StatusListener;
import com.zendanor.video.core.listener.StreamListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractPlayer {

    /**
     * Public flag that the base setRecording leaves untouched, so it changes only through direct
     * writes or a subclass override.
     */
    public boolean isRecording;
    public String url;
    public CloudSdCallback callback;
    public StateListener stateListener;
    /**
     * Public SDK player that no code in this class assigns, so it stays null until it is set from
     * outside or by a subclass.
     */
    public SPlayer player;
    protected String streamId;
    protected String token;
    protected PlayerWindow playerWindow;
    protected Decoder decoder;
    protected AudioPlayer audioPlayer;
    protected Renderer renderer;
    protected VideoSource videoSource;
    protected FrameListener frameListener;
    protected SessionListener sessionListener;
    protected StatusListener statusListener;
    protected VideoDevice videoDevice;
    protected Device device;
    protected VideoDataType dataInfo;
    /**
     * The PlayerView this player reports to; nothing in this class assigns it.
     */
    protected PlayerView listener;
    protected boolean ready;
    protected String sessionId;
    protected UniqueId trafficInfo;
    /**
     * Built lazily by startPollTimer and cleared by stopPollTimer, because a cancelled TimerTask
     * cannot be scheduled again.
     */
    TimerTask pollTask;
    /**
     * Owns the polling thread. Cancelling it ends that thread, and a cancelled Timer refuses new
     * tasks, so it is replaced rather than reused.
     */
    Timer pollTimer;
    /**
     * Package-private counter that stopPollTimer puts back to 0, so each polling run starts
     * counting afresh.
     */
    int retryCount;
    protected int[] windowIds;

    public void setVideoDevice(VideoDevice videoDevice) {
        this.videoDevice = videoDevice;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * While polling runs, a repeat call finds pollTimer set and schedules nothing, which avoids
     * the IllegalStateException Timer throws when one task is scheduled twice. Runs start at once
     * (delay 0) and then repeat every 1000 ms with fixed delay, for example near 0, 1000 and 2000
     * ms.
     */
    protected void startPollTimer() {
        if (pollTask == null) {
            pollTask = new PollTask(this);
        }
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(pollTask, 0, 1000);
        }
    }

    /**
     * Also works when polling never started: both fields are null-checked, so in that case only
     * retryCount changes.
     */
    protected void stopPollTimer() {
        retryCount = 0;
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    public void setCallbackListener(CloudSdCallback callback) {
        this.callback = callback;
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * From here to the end of the class, hooks have empty bodies or return constants. On a
     * subclass that does not override one, calling it has no effect.
     */
    public void onStart() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onStop() {

    }

    public void onVolumeChanged(int streamType, float volume) {

    }

    public void onTimeChanged(long time) {

    }

    public void onProgressChanged(long progress, int channel) {

    }

    public void queryCloudRecords(long time, int channel, int cycle, long create, boolean clips) {

    }

    public void queryCloudRecordsRange(long start, long end, int channel) {

    }

    /**
     * This setter and the others down to setWindowIds store nothing. The fields decoder,
     * playerWindow, renderer, dataInfo, token and windowIds change only if a subclass overrides
     * these setters or writes the fields itself.
     */
    public void setDataListener(DataListener listener) {

    }

    public void setDecoder(Decoder decoder) {

    }

    public void setPlayerWindow(PlayerWindow playerWindow) {

    }

    public void setRenderer(Renderer renderer) {

    }

    public void setFlipType(FlipType type) {

    }

    public void handlePushMsg(PushMsg msg, int channel) {

    }

    public void setVideoDataType(VideoDataType dataInfo) {

    }

    public void setToken(String token) {

    }

    public void onTrafficInfo(String info, TrafficMonitorHelper.TrafficListener listener) {

    }

    public void onStreamChanged(String streamId, StreamListener listener) {

    }

    public void handlePushMsgs(List<PushMsg> msgs) {

    }

    public void setRecording(boolean recording) {

    }

    public void onSpeedChanged(boolean success, float speed) {

    }

    public void onSelectionChanged(boolean success, float time, WindowListener window) {

    }

    public void onDevicesChanged(boolean success, float speed, WindowListener listener, List<Device> devices) {

    }

    public void requestCloudPlayTokens(boolean needClips, long time, int channel, boolean needRecords, String deviceId, int playerId) {

    }

    public void onStateChanged(boolean clear, boolean refresh) {

    }

    public void onCloudChanged(boolean open, boolean promotion, boolean free) {

    }

    public void setWindowIds(int[] windowIds) {

    }

    public void onReady() {

    }

    public void onDurationChanged(long duration) {

    }

    public void onBufferChanged(long time, int index) {

    }

    public void onDataInfoChanged(VideoDataType dataInfo) {

    }

    public void onErrorMessage(String message) {

    }

    public void getCloudStateByList(List<Device> devices) {

    }

    public void getCloudState() {

    }

    public void getSdStatus() {

    }

    /**
     * Opens or closes the door of a garage-door opener.
     */
    public void openDoor(int doorNumber) {

    }

    public void requestPlaybackAt(long time) {

    }

    public void addPlaybackRecord(long time, int channel) {

    }

    public void requestSdRecordsAt(long time) {

    }

    public void querySdRecordsAt(long time, int channel) {

    }

    public void queryCloudRecordsOn(long time) {

    }

    public void onAudioChanged(boolean open) {

    }

    public void onPlayStateChanged(boolean clear, boolean open) {

    }

    /**
     * Empty in the base class, so the poll Timer is not stopped here; a subclass that starts
     * polling must call stopPollTimer itself.
     */
    public void onRelease() {

    }

    public void onWindowSelected(int index) {

    }

    public void onBufferTime(long time) {

    }

    public void onFrameProgress(long progress, int channel) {

    }

    public void onLoadingChanged(boolean loading) {

    }

    public void onFinish() {

    }

    public void onStatusChanged(int status) {

    }

    public void onPlayTime(long time) {

    }

    public void onStreamError(String error) {

    }

    public void onPlayingChanged(boolean playing) {

    }

    public void onBuffering() {

    }

    public void onRetry(int retry) {

    }

    public void onInfo(String info) {

    }

    public void onStreamStart() {

    }

    public void onSeek(int progress) {

    }

    public void onDeviceEvent(String event) {

    }

    public void onStreamStop() {

    }

    public void onDataReceived(String data) {

    }

    /**
     * The defaults report zero windows and window index 0; a subclass with several windows should
     * override both.
     */
    public int getWindowCount() {
        return 0;
    }

    public int getCurrentWindow() {
        return 0;
    }

    public void onSwitch() {

    }

    public void onClear() {

    }

    public void onMute() {

    }

    /**
     * Fixed at false, so a subclass that does not override it never reports that it is playing.
     */
    public boolean isPlaying() {
        return false;
    }

    public void onRestart() {

    }

    public void onSwitchWindow() {

    }

    public void onNetworkChanged() {

    }

    public void onCloudOpen() {

    }

    public void onReconnect() {

    }

    public void onDestroyView() {

    }

    public void onSnapshot() {

    }

    public void onRecordStart() {

    }

    public void onRecordStop() {

    }

    public void onDestroy() {

    }

    public void onHide() {

    }
}
