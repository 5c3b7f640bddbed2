/*
 * Drives one device's playback through the device command layer: live video, SD card playback and
 * cloud playback each register their watchers, report STARTING and start their stream, and report
 * STOPPED when stopped, while their callbacks report the later states. Each SD card or live stop
 * replaces the stopping observable, which the next SD card start waits for before it sends its
 * play command. Play events go through reportPlayEvent. VideoPlayer picks the start and stop pair
 * by the stream's key type.
 */
package com.velravik.player.control;

import android.content.Context;

import app.AnalyticsLogCache;
import app.device.base.player.callback.TalkCallback;

import com.garviza.config.PluginConfig;
import com.velravik.libanalytics.http.enums.ActionType;
import com.velravik.libanalytics.http.enums.PeckerAction;
import com.velravik.libanalytics.http.enums.PeckerCategory;
import com.velravik.libanalytics.http.enums.PeckerType;
import com.velravik.player.SPlayer;
import com.velravik.player.entity.StartParams;
import com.velravik.player.model.PlaybackParams;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.AudioPlayController;
import com.velravik.video.controller.ControllerManager;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Plays the streams of one device: live video, watched for its connection and for frames that
 * stop, SD card and cloud playback; and reports their analytics events. States go to the listener.
 */
public class VideoController extends PlayerSupport {
    /**
     * Also the log tag of RetryDelayFunc's retries.
     */
    static final String TAG = "VideoController";

    final String deviceId;
    final AnalyticsLogCache analyticsLog = AnalyticsLogCache.getInstance();
    /**
     * Set on each live start from the player, as the application context rather than the player's
     * own.
     */
    Context appContext;
    /**
     * The speed that the camera plays the SD card at, as it confirmed: 1, 2 or 4.
     */
    int playSpeed = 1;
    /**
     * The last stop of a stream, which the next SD card playback waits for: it shares the
     * connection.
     */
    private Observable<BaseCmdResponse> stopping = Observable.empty();
    /**
     * Null until startCloudPlayer runs, so stopCloudPlayer needs that earlier start.
     */
    private CloudRecordPlayback cloudPlayback;

    /**
     * The callback of a cloud playback.
     */
    public interface PlaybackCallback {
    }

    public VideoController(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * VideoPlayer reaches its controller through this lookup by device id, not through the
     * constructor.
     */
    public static VideoController getInstance(String deviceId) {
        return ControllerManager.getInstance().getController(deviceId);
    }

    /**
     * Only stores the speed; no command is sent from here.
     */
    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }

    /**
     * An IPC always streams channel 1, other devices the channel asked for.
     */
    StartVideoRequest buildStartVideoRequest(Device device, StreamSource source, int channel) {
        StartVideoRequest request = new StartVideoRequest();
        request.setCh_no(DeviceHelper.isIpc(device) ? 1 : channel);
        return request;
    }

    /**
     * Watches the connection and the frames that the player shows, then asks the device for its
     * live stream.
     */
    void startLiveVideo(UniqueId stream, Device device, int channel, AudioController audioController,
                        TalkCallback callback, SPlayer player) {
        appContext = player.getContext().getApplicationContext();
        analyticsLog.addDeviceLog(AnalyticsLogCache.formatNow() + " : VideoController : startDanaIPCPlayer startVideo deviceId: "
                + device.getDeviceId() + "\n");
        // STARTING goes out before anything is registered or sent; LiveVideoSubscriber follows
        // with STARTED or START_FAIL.
        listener.onVideoStateChanged(stream, PlayState.STARTING);
        // Registered before the command so a drop while starting is heard; LiveVideoSubscriber
        // unregisters it on failure, stopLiveVideo on stop.
        getConnectionDispatcher().register(device.getDeviceId(), new ConnectionStatusCallback(this, device, stream, callback));
        // Built here so its startTime marks when the start was asked; the play event's cost is
        // measured from it.
        StartVideoContext context = new StartVideoContext(this, device, audioController, channel, stream);
        player.setOnFrameTimeOutListener(new VideoFrameTimeoutListener(context));
        getCommand().startVideo(createDeviceInfo(device), buildStartVideoRequest(device, StreamSource.Device, channel))
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveVideoSubscriber(context));
    }

    void stopLiveVideo(UniqueId stream, Device device) {
        // Undoes the LIVE_VIDEO watch that LiveVideoSubscriber set on success.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        getConnectionDispatcher().unregister(device.getDeviceId());
        // STOPPED is reported at once, not when the device answers.
        listener.onVideoStateChanged(stream, PlayState.STOPPED);
        // cache() lets startSdPlayer subscribe to this stop again without sending closeConn twice;
        // the subscribe on the next line is what sends it.
        stopping = getCommand().closeConn(createDeviceInfo(device)).cache();
        stopping.subscribe(new CloseConnectionSuccessAction(this), new CloseConnectionFailureAction(this));
    }

    /**
     * The live connection dropped: the stream is marked disconnected and stops being watched, as
     * SdDisconnectTask does for SD card playback.
     */
    void onConnectionChanged(UniqueId stream, Device device, TalkCallback callback) {
        // Step 1 with code "1" and a cost of 0, since no start time is at hand.
        reportPluginEvent(this, "plugin_event_play-" + PluginConfig.productSeries, 1, "1");
        listener.forcePlayState(stream, PlayState.DIS_CONNECTED);
        callback.setDisconnected(true);
        AudioPlayController.getInstance().stopAudio(Category.LIVE_VIDEO, device.getDeviceId());
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        // After this, the connection callbacks for this device end until a start registers again.
        getConnectionDispatcher().unregister(device.getDeviceId());
    }

    void startSdPlayback(UniqueId stream, Device device, StartParams startParams, TalkCallback callback, SPlayer player) {
        // Registers the connection and SDCARD_VIDEO audio callbacks that stopSdPlayer unregisters.
        getConnectionDispatcher().register(device.getDeviceId(), new ConnectionStatusListener(this, stream, callback, device));
        getAudioDispatcher().register(device.getDeviceId(), AudioPlayController.getInstance().getAudioCallback(Category.SDCARD_VIDEO, device.getDeviceId()));
        player.setOnFrameTimeOutListener(new SdFrameTimeoutListener(this));
        listener.onVideoStateChanged(stream, PlayState.STARTING);
        startSdPlayer(stream, device, startParams);
    }

    void startSdPlayer(UniqueId stream, Device device, StartParams startParams) {
        // The stream's unique id must be a String; it keys the SD_RECORD watch, as in
        // stopSdPlayer.
        StateMonitor.getInstance().watch(StateMonitor.Type.SD_RECORD, (String) stream.getUniqueId(), 1);
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(startParams.getChannelNum());
        request.setTime_stamp(startParams.getStartTime());
        // playRecord is subscribed only after the last stop completes; ignoreElements drops the
        // stop's response and onErrorResumeNext turns its failure into completion, so a failed
        // stop still lets the play go. Before any stop, stopping is empty and the play goes at
        // once.
        Observable.concat(stopping.ignoreElements().onErrorResumeNext(Observable.<BaseCmdResponse>empty()),
                getCommand().playRecord(createDeviceInfo(device), request))
                .subscribe(new SdRecordSubscriber(this, device, startParams, stream));
    }

    void stopSdPlayer(UniqueId stream, Device device, int channel) {
        StateMonitor.getInstance().unwatch(StateMonitor.Type.SD_RECORD, (String) stream.getUniqueId(), 1);
        getConnectionDispatcher().unregister(device.getDeviceId());
        getAudioDispatcher().unregister(device.getDeviceId(), AudioPlayController.getInstance().getAudioCallback(Category.SDCARD_VIDEO, device.getDeviceId()));
        AudioPlayController.getInstance().stopAudio(Category.SDCARD_VIDEO, device.getDeviceId());
        SdRepairHelper.getInstance().stop(device.getDeviceId(), channel);
        listener.onVideoStateChanged(stream, PlayState.STOPPED);
        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(channel);
        // Replaces stopping, so the next startSdPlayer waits for this stop instead of the earlier
        // one.
        stopping = getCommand().stopPlayRecord(createDeviceInfo(device), request).cache();
        stopping.subscribe(new StopSdSuccessAction(this), new StopSdFailureAction(this));
    }

    /**
     * Plays the cloud playback's recordings in the player, from its start or seek time.
     */
    void startCloudPlayer(UniqueId stream, Device device, PlaybackParams params, SPlayer player) {
        StateMonitor.getInstance().watch(StateMonitor.Type.CLOUD_RECORD, (String) stream.getUniqueId(), 1);
        listener.onVideoStateChanged(stream, PlayState.STARTING);
        // Clears any frame timeout listener that a live or SD start set on this player.
        player.setOnFrameTimeOutListener(null);
        // Plays from the later of the two times: start 10000 and seek 25000 plays from 25000; with
        // seek 0 it plays from the start time.
        cloudPlayback = new CloudRecordPlayback(device.getDeviceId(), params.playInfos, Math.max(params.startTime, params.seekTime),
                player, new CloudPlaybackListener(this, stream));
        cloudPlayback.start();
    }

    void stopCloudPlayer(UniqueId stream) {
        // Sets the stop flag and interrupts the playback thread, so the playback reports neither
        // end nor error after this.
        cloudPlayback.stop();
        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) stream.getUniqueId(), 1);
        listener.onVideoStateChanged(stream, PlayState.STOPPED);
    }

    /**
     * Sends a watch event: step is its result, code its error code, and costTime how long it
     * took, in ms.
     */
    void reportPlayEvent(String name, int step, String code, long costTime) {
        // The event's start is now minus costTime: a cost of 1200 ms puts it 1200 ms before now,
        // and a cost of 0 makes both times now.
        long now = System.currentTimeMillis();
        // A device missing from the cache gives a null user id instead of failing.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // code must be a decimal integer string such as "0" or "-1"; anything else makes parseInt
        // throw NumberFormatException before anything is reported.
        analyticsLog.reportVideoEvent(now - costTime, deviceId, device == null ? null : device.getUserId(), now,
                PeckerType.EVENT_TYPE_EVENT, PeckerCategory.EVENT_TYPE_VIDEO, PeckerAction.EVENT_TYPE_WATCH,
                ActionType.EVENT_TYPE_LIVE_VIDEO, step, name, null, Integer.parseInt(code), name, null, null, "");
        // A view that started is also a watch of the device, which the platform keeps.
        if (step == 0) {
            PlatformDeviceService.getInstance().reportDeviceWatchInfo(1040, deviceId, name, costTime)
                    .subscribe(new DeviceWatchInfoAction(this), new ErrorIgnoreAction(this));
        }
    }

    void reportSdEvent(String name, int step, String code) {
        // SD events carry no cost, so their start and end times are both now.
        reportPlayEvent(name, step, code, 0);
    }

    static void reportPluginEvent(VideoController controller, String name, int step, String code) {
        controller.reportPlayEvent(name, step, code, 0);
    }
}
