/*
 * Runs record lookups for one device id: SD card record lists through device commands, cloud
 * record lists, clip lists and play infos through the cloud and message services, plus cloud state
 * and SD status checks. Each request runs on an IO scheduler and is observed on the Android main
 * thread, and its result goes to function and subscriber objects built with this manager. setUrl
 * must run first, because it resolves the device and creates the lists that the query methods
 * clear and fill. Cloud lookups flow from queryCloudRecords through queryCloudRecordsByMode and
 * queryClipsIfValid to dispatchClipsQuery, which picks either the full record list or the clip
 * window that queryClipsInCycle computes. Fields such as lastTime, loading, cycle, createTime and
 * clipsEnabled carry state from one call into later calls such as onTimeChanged and
 * onProgressChanged.
 */
package com.zendanor.video.cloud.control;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.Logger;
import com.velravik.player.model.PlaybackParams;
import com.velravik.player.model.PlaybackRequest;
import com.velravik.player.entity.StartParams;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.response.cloud.UserDeviceClipsResponse;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.CloudRepository;
import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.core.data.FetchPolicy;
import com.zendanor.video.core.data.VideoDataType;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.core.player.AbstractPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Runs cloud and SD card record queries for the single device id given to setUrl. Results go to
 * callback, and each step skips delivery when it is null.
 */
public class CloudSdControlManager extends AbstractPlayer {
    private static final boolean DEBUG = false;
    private static final String TAG = "CloudSDControlManager";
    /**
     * Only querySdRecordsAt sets these, in seconds, with dayEnd equal to dayStart plus 86400, one
     * day.
     */
    long dayEnd;
    long dayStart;
    /**
     * These defaults serve onTimeChanged until queryCloudRecords stores the caller's cycle, create
     * time and clips setting.
     */
    private int cycle = 1;
    private long createTime = 0L;
    private boolean clipsEnabled = false;
    ArrayList<ClipRecord> cloudRecordItems;
    /**
     * The SD path stores seconds here, while the cloud query and the server lookup store
     * milliseconds, so the unit depends on the last call made.
     */
    long lastTime;
    /**
     * requestDeviceServers and queryCloudRecordsByMode set this to true. Once it is true,
     * onProgressChanged skips the server lookup and asks for play info directly.
     */
    private boolean loading;
    PlaybackParams recordPlayback;
    List<CloudRecordPlayInfo> playInfos;
    List<UserDeviceClipsResponse.TimelineInfo> timelineInfos;
    int sequence = 0;
    int isOver;
    /**
     * setUrl creates this list, and every SD query clears it first.
     */
    ArrayList<RecordInfo> sdRecords;
    private List<ClipRecord> cloudClips;
    /**
     * Each addPlaybackRecord call made while a callback is set adds one StartParams. The list is
     * only replaced when setUrl runs again.
     */
    private List<StartParams> playRecords;
    PlaybackParams clipsPlayback;

    /**
     * Stores the data type and builds a VideoPlayerModel from it as the listener, which setUrl
     * later feeds with the looked-up device.
     */
    public CloudSdControlManager(VideoDataType vt) {
        super();
        Logger.info("CloudSDControlManager", "<init> videoDataType=" + vt);
        this.dataInfo = vt;
        this.listener = new VideoPlayerModel(vt);
    }

    /**
     * Describes the current url as an IPC device with normal live type and an empty name and
     * password. querySdRecords uses this, while getSdStatus uses the cached device's own command
     * info.
     */
    @NonNull
    private CmdDeviceInfo buildCmdDeviceInfo() {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(this.url);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("");
        cmdDeviceInfo.setDevice_pass("");
        return cmdDeviceInfo;
    }

    /**
     * Precondition: setUrl has run, since sdRecords is only created there. Takes ts in
     * milliseconds and sends seconds, e.g. 1700000000123 becomes 1700000000, asking for up to 30
     * entries.
     */
    final void querySdRecords(long ts, int ch) {
        Logger.info("CloudSDControlManager", "getSDRecordList inner, ts=" + ts + ", ch=" + ch);
        this.sdRecords.clear();
        this.lastTime = ts / 1000L;
        RecordListRequest request = new RecordListRequest();
        request.setCh_no(ch);
        request.setGet_num(30);
        request.setGet_type(1);
        request.setLast_time(this.lastTime);
        CmdDeviceInfo info = this.buildCmdDeviceInfo();
        // The request carries seconds, but RecordListFunc gets the original ts in milliseconds
        // together with ch. RecordListSubscriber receives the flattened result on the main thread.
        Velravik.get().getDeviceSdk().command().recordList(info, request).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new RecordListFunc(this, ts, ch)).subscribe(new RecordListSubscriber(this));
    }

    @Override
    public void setUrl(String id) {
        super.setUrl(id);
        Logger.info("CloudSDControlManager", "setId, id=" + LogUtil.fuzzy(id));
        // The cache lookup may return null. That value is still wrapped in the list handed to the
        // listener.
        this.device = DeviceCache.getInstance().getDevice(id);
        List<Device> devices = new ArrayList<Device>();
        devices.add(this.device);
        this.listener.onDevicesLoaded(devices);
        // The first listed device, when there is one, becomes the device whose channel
        // onTimeChanged and queryCloudRecordsOn read.
        if (this.listener.getDeviceList().size() > 0) {
            this.setVideoDevice(this.listener.getDeviceList().get(0));
        }
        // Every list is created anew on each setUrl call, which is why the query methods rely on
        // setUrl having run before them.
        this.playInfos = new ArrayList<>();
        this.cloudClips = new ArrayList<>();
        this.playRecords = new ArrayList<>();
        this.sdRecords = new ArrayList<>();
        this.cloudRecordItems = new ArrayList<>();
    }

    @Override
    public void requestPlaybackAt(long timestamp) {
        // Passes the time on to addPlaybackRecord with channel 1, so playback asked for by time
        // alone always targets channel 1.
        super.requestPlaybackAt(timestamp);
        this.addPlaybackRecord(timestamp, 1);
    }

    @Override
    public void getCloudState() {
        // A missing device is looked up from the cache by url once more. If it is still missing,
        // an empty DeviceCloudInfo is reported, so the callback still gets an answer.
        if (this.device == null) {
            Logger.warn("CloudSDControlManager", "getCloudState, error, device == null,id=" + this.url);
            this.device = DeviceCache.getInstance().getDevice(this.url);
            if (this.device == null) {
                if (this.callback != null) {
                    this.callback.onCloudStateCallback(new DeviceCloudInfo());
                }
                return;
            }
        }
        // With CACHE_FIRST the repository may answer from cached cloud info. Success and error go
        // to separate handlers.
        CloudRepository.getCloudInfo(this.device, FetchPolicy.CACHE_FIRST).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CloudStateListener(this), new CloudStateErrorCallback(this));
    }

    @Override
    public void getSdStatus() {
        super.getSdStatus();
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        request.setChannelNo(1);
        // Unlike getCloudState, this re-reads the device from the cache on every call and replaces
        // the field even when it was already set.
        this.device = DeviceCache.getInstance().getDevice(this.url);
        if (this.device == null) {
            // A null status tells the callback that no device is known for the url.
            if (this.callback != null) {
                this.callback.onSdStatusResponse(null);
            }
            return;
        }
        // The request is fixed to channel 1 and uses the command info of the cached device.
        Velravik.get().getDeviceSdk().command().getSdcStatus(this.device.getCmdDeviceInfo(), request).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SdStatusCallback(this), new SdCardErrorHandler(this));
    }

    private void requestCloudPlayInfo(long ts, int ch) {
        // Cleared first so the result replaces, not extends, earlier play infos.
        this.playInfos.clear();
        // Used by onProgressChanged once loading is set. PlayInfoFunc and PlayInfoSingleSubscriber
        // both get this manager to handle the result on the main thread.
        Velravik.get().getCloudService().getCloudRecordPlayInfo(1, this.url, ch, ts).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new PlayInfoFunc(this)).subscribe(new PlayInfoSingleSubscriber(this));
    }


    @Override
    public void getCloudStateByList(List<Device> list) {
        super.getCloudStateByList(list);
        // For a device list this uses FetchPolicy.DEFAULT instead of the CACHE_FIRST used for a
        // single device.
        CloudRepository.getCloudInfo(list, FetchPolicy.DEFAULT).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CloudStateListCallback(this), new CloudStateListErrorCallback(this));
    }

    @Override
    public void setVideoDataType(VideoDataType vt) {
        // Only dataInfo changes; the listener built in the constructor is not rebuilt.
        this.dataInfo = vt;
    }


    @Override
    public void requestCloudPlayTokens(boolean needClips, long ts, int ch, boolean needRecords, String deviceId, int playerId) {
        // Asks for a single token at ts on channel ch for the given device.
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(1);
        request.setCur_time(ts);
        request.setChan_no(ch);
        request.setDevice_id(deviceId);
        Logger.info("CloudSDControlManager", "getCloudRecordPlayInfo, dev=" + LogUtil.fuzzy(deviceId) + ", ts=" + ts);
        // SignVerifier gets ts and TokenMapper gets ch. SinglePlayerAction then receives the
        // result with deviceId and ts, and any failure goes to PlayInfoErrorHandler.
        CloudService.getService().getCloudSecurityTokens(1001, request, true).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new SignVerifier(this, ts)).map(new TokenMapper(this, ch)).subscribe(new SinglePlayerAction(this, deviceId, ts), new PlayInfoErrorHandler(this));
    }

    @Override
    public void querySdRecordsAt(long ts, int ch) {
        super.querySdRecordsAt(ts, ch);
        Logger.info("CloudSDControlManager", "getSDRecordList(ts, c), ts=" + ts + ", c=" + ch);
        // This clears the cloud item list, because querySdRecords clears sdRecords itself.
        this.cloudRecordItems.clear();
        // Example: ts 1700000000123 gives lastTime and dayStart 1700000000 and dayEnd 1700086400,
        // all in seconds.
        this.lastTime = ts / 1000L;
        this.dayStart = this.lastTime;
        this.dayEnd = this.dayStart + 86400L;
        // querySdRecords derives lastTime again from the same ts and gets the same value.
        this.querySdRecords(ts, ch);
    }

    // Midnight of the day that holds the given time.
    private long startOfDay(long timestamp) {
        // Uses the default time zone, so midnight follows the device's zone setting. The input and
        // the result are both in milliseconds.
        TimeZone timeZone = TimeZone.getDefault();
        Calendar currentDate = Calendar.getInstance(timeZone);
        currentDate.setTimeInMillis(timestamp);
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        return currentDate.getTimeInMillis();
    }

    @Override
    public void requestSdRecordsAt(long ts) {
        // SD records requested this way always use channel 1.
        super.requestSdRecordsAt(ts);
        Logger.info("CloudSDControlManager", "getSDRecordList(ts), ts=" + ts);
        this.querySdRecordsAt(ts, 1);
    }

    /**
     * If the day of create starts at or before ts, the full cloud record list is fetched.
     * Otherwise clips are checked against the retention cycle.
     */
    private void dispatchClipsQuery(long ts, long computedDayStart, long computedDayEnd, int channel, int cycle, long create, boolean clips) {
        if (this.startOfDay(create) <= ts) {
            // ts is passed both as the reference time and as the query start, so the full list is
            // read from the requested time onward.
            this.fetchCloudRecordList(ts, ts, computedDayStart, computedDayEnd, channel, cycle, create, clips);
        } else {
            this.queryClipsInCycle(ts, computedDayStart, computedDayEnd, channel, cycle, create, clips);
        }
    }

    @Override
    public void addPlaybackRecord(long timestamp, int channel) {
        super.addPlaybackRecord(timestamp, channel);
        // Without a callback nothing is recorded or sent.
        if (this.callback != null) {
            StartParams startParams = new StartParams();
            startParams.setChannelNum(channel);
            // The id joins the url and the start second. For example, url abc and 1700000000123 ms
            // give abc1700000000.
            startParams.setId(this.url + timestamp / 1000L);
            startParams.setStartTime(timestamp / 1000L);
            this.playRecords.add(startParams);
            List<StartParams> paramList = new ArrayList<>();
            paramList.add(startParams);
            // The request carries only this new StartParams, not everything gathered in
            // playRecords.
            PlaybackRequest request = new PlaybackRequest(this.device, paramList);
            this.callback.onPlayerEvent(request);
        }
    }

    /**
     * Builds one play info from a push message. A record path containing "clips" sets the offset
     * from the channel argument and the length to 8000; any other path sets the offset from the
     * record length. In both cases the start time ends up as the message's create time, and the id
     * is the device id, an underscore and the create time.
     */
    @NonNull
    private CloudRecordPlayInfo buildPlayInfo(PushMsg pushMsg, int channel) {
        CloudRecordPlayInfo cloudRecordPlayInfo;
        String recordPath;
        recordPath = pushMsg.getRecordPath();
        recordPath = recordPath.contains(":8080") ? recordPath.replace(":8080", "") : recordPath;
        cloudRecordPlayInfo = new CloudRecordPlayInfo();
        if (recordPath.contains("clips")) {
            cloudRecordPlayInfo.setOffset(channel);
            cloudRecordPlayInfo.setStartTime(System.currentTimeMillis());
            cloudRecordPlayInfo.setTimeLen(8000);
        } else {
            cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
        }
        cloudRecordPlayInfo.setStartTime(pushMsg.getCreateTime());
        cloudRecordPlayInfo.setId(pushMsg.getDeviceId() + "_" + pushMsg.getCreateTime());
        return cloudRecordPlayInfo;
    }

    @Override
    public void queryCloudRecords(long timestamp, int channel, int cycle, long create, boolean clips) {
        super.queryCloudRecords(timestamp, channel, cycle, create, clips);
        Logger.info("CloudSDControlManager", "getCloudRecordList, ts=" + timestamp + ", ch=" + channel + ", c=" + clips);
        // Both cloud lists are emptied before the new query begins.
        cloudRecordItems.clear();
        cloudClips.clear();
        // These are stored so that onTimeChanged can repeat the query for a new time with the same
        // cycle, create time and clips setting.
        this.cycle = cycle;
        this.createTime = create;
        this.clipsEnabled = clips;
        // scheduled is passed as true, so this path always goes through queryClipsIfValid and
        // never to the play info request.
        this.queryCloudRecordsByMode(timestamp, true, channel, cycle, create, clips);
    }

    /**
     * Skips the query and reports the just-cleared list when ts plus one day is before both now
     * minus one day and create. That means ts is over two days old and more than a day before
     * create.
     */
    final void queryClipsIfValid(long ts, long computedDayStart, long computedDayEnd, int channel, int cycle, long create, boolean clips) {
        long currentTimestamp = System.currentTimeMillis();
        long dayFromTs = ts + 86400000L;
        long oneDayAgo = currentTimestamp - 86400000L;
        // Example: with now 1700000000000 and ts 1699000000000, dayFromTs is 1699086400000, which
        // is before oneDayAgo 1699913600000. With create 1699500000000 both conditions hold, so
        // the query is skipped.
        boolean shouldReturn = dayFromTs < oneDayAgo && dayFromTs < create;
        if (shouldReturn) {
            if (this.callback != null) {
                this.callback.onRecordsLoaded(this.cloudRecordItems);
            }
            Logger.error("CloudSDControlManager", "getCloudRecordList requested timestamp before create time or 2 days before now");
        } else {
            this.dispatchClipsQuery(ts, computedDayStart, computedDayEnd, channel, cycle, create, clips);
        }
    }

    @Override
    public void onTimeChanged(long timestamp) {
        Logger.info("CloudSDControlManager", "getCloudRecordList, ts=" + timestamp);
        // Reads the channel from videoDevice, which setUrl sets from the first device the listener
        // lists.
        int channel = this.videoDevice.getChannel();
        this.queryCloudRecords(timestamp, channel, this.cycle, this.createTime, this.clipsEnabled);
    }

    @Override
    public void queryCloudRecordsOn(long timestamp) {
        // Goes through onProgressChanged with the current device channel, so the choice between
        // the server lookup and play info applies here too.
        this.onProgressChanged(timestamp, this.videoDevice.getChannel());
    }

    /**
     * The server query covers ts to ts + 86400000 ms, one day in milliseconds.
     */
    private void requestDeviceServers(boolean needClips, long ts, boolean needRecords, int ch, boolean needTokens) {
        // Setting loading before the lookup makes later onProgressChanged calls go straight to
        // requestCloudPlayInfo.
        this.loading = true;
        this.lastTime = ts;
        List<String> devices = Arrays.asList(this.url);
        // The list holds only this device's url. ts is passed twice, as the reference time and as
        // the window start, and the window ends one day later. The subscriber also receives the
        // channel and all three flags.
        Velravik.get().getCloudService().getDeviceServers(2, devices).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DeviceServersSubscriber(this, needRecords, ts, ts, ts + 86400000L, ch, needClips, needTokens));
    }

    /**
     * scheduled picks the record or clip lookup; otherwise only play info is fetched. Unlike the
     * SD path, lastTime is kept in milliseconds here.
     */
    private void queryCloudRecordsByMode(long ts, boolean scheduled, int channel, int cycle, long create, boolean clips) {
        // The local dayStart and dayEnd here are in milliseconds and shadow the fields. The
        // second-based fields set by the SD path stay unchanged.
        this.loading = true;
        this.lastTime = ts;
        long dayStart = ts;
        long dayEnd = dayStart + 86400000L;
        Logger.info("CloudSDControlManager", "getDeviceService, ts=" + ts + ", ch=" + channel + ", c=" + clips);
        if (scheduled) {
            this.queryClipsIfValid(ts, dayStart, dayEnd, channel, cycle, create, clips);
        } else {
            this.requestCloudPlayInfo(ts, channel);
        }
    }


    /**
     * Returns true only when a clips fetch was issued. A create of 10000 or less counts as no
     * cloud service.
     */
    final boolean queryClipsInCycle(long ts, long computedDayStart, long computedDayEnd, int channel, int cycle, long create, boolean clips) {
        boolean result = false;
        long now = System.currentTimeMillis();
        // today is local midnight of the current time. Every range check below compares against it
        // or against a midnight from startOfDay.
        long today = this.startOfDay(now);
        // The 24L forces long math: cycle 30 gives 2592000000 ms, beyond int range.
        long oneCycleMillis = cycle * 24L * 60L * 60L * 1000L;
        Logger.info("CloudSDControlManager", "getCloudClipsRecordList, ts = " + ts + " cycle = " + cycle + " create = " + create + " clips = " + clips);
        long dayBefore;
        // Example for the cloud branches: with cycle 7, oneCycleMillis is 604800000, so any ts
        // before today's midnight minus that amount is rejected.
        if (create > 10000L) {
            if (clips) {
                Logger.info("CloudSDControlManager", "getCloudClipsRecordList alarm cloud is open");
                // Only days within one cycle back from today's midnight are served.
                if (ts >= today - oneCycleMillis) {
                    dayBefore = create - 86400000L;
                    if (ts <= this.startOfDay(dayBefore)) {
                        // Before create's previous day, only that exact midnight is accepted, and
                        // then the window starts one day before create.
                        if (ts == this.startOfDay(dayBefore)) {
                            this.fetchClipsList(create - 86400000L, ts + 86400000L);
                            result = true;
                        } else {
                            Logger.error("CloudSDControlManager", "getCloudClipsRecordList alarm cloud open, time stamp out of cycle ts = " + ts);
                        }
                    } else {
                        // After the midnight of the day before create, the window is simply ts to
                        // ts plus one day.
                        result = true;
                        this.fetchClipsList(ts, ts + 86400000L);
                    }
                } else {
                    Logger.error("CloudSDControlManager", "getCloudClipsRecordList alarm cloud open, time stamp out of cycle ts = " + ts);
                }
            } else {
                Logger.info("CloudSDControlManager", "getCloudClipsRecordList cloud is open");
                if (ts >= today - oneCycleMillis) {
                    // Without clips, days from create's own midnight onward are served directly.
                    if (ts >= this.startOfDay(create)) {
                        result = true;
                        // The window ends 1 ms before the next day starts.
                        this.fetchClipsList(ts, ts + 86400000L - 1L);
                    } else {
                        // For the day before create's day, the window starts one day before create
                        // and ends one day after ts.
                        dayBefore = create - 86400000L;
                        if (ts >= this.startOfDay(dayBefore)) {
                            this.fetchClipsList(create - 86400000L, ts + 86400000L);
                            result = true;
                        } else {
                            Logger.error("CloudSDControlManager", "getCloudClipsRecordList cloud open, time stamp out of cycle ts = " + ts);
                        }
                    }
                } else {
                    Logger.error("CloudSDControlManager", "getCloudClipsRecordList cloud open, time stamp out of cycle ts = " + ts);
                }
            }
        } else {
            Logger.info("CloudSDControlManager", "getCloudClipsRecordList cloud is not open");
            // Without cloud service, only today or yesterday can be served. Yesterday's window
            // runs from now minus one day to 1 ms before today's midnight.
            if (ts >= today) {
                result = true;
                this.fetchClipsList(ts, ts + 86400000L);
            } else {
                dayBefore = today - 86400000L;
                if (ts >= dayBefore) {
                    result = true;
                    this.fetchClipsList(now - 86400000L, today - 1L);
                } else {
                    Logger.error("CloudSDControlManager", "getCloudClipsRecordList no cloud, time stamp out of one day ts = " + ts);
                }
            }
        }

        // dispatchClipsQuery discards this value, so it matters only to other callers.
        return result;
    }

    /**
     * Called from dispatchClipsQuery with queryTs equal to ts. CloudRecordFunc flattens the list
     * before the subscriber sees it.
     */
    private void fetchCloudRecordList(long ts, long queryTs, long computedDayStart, long computedDayEnd, int channel, int cycle, long create, boolean clips) {
        Logger.info("CloudSDControlManager", "getCloudReacrd()....");
        // Asks for up to 65535 records from queryTs; the subscriber gets the day bounds and
        // settings to continue.
        Velravik.get().getCloudService().getCloudRecordList(1, this.url, channel, queryTs, 1, 65535).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new CloudRecordFunc(this)).subscribe(new CloudRecordSubscriber(this, ts, computedDayStart, computedDayEnd, channel, cycle, create, clips));
    }

    /**
     * queryClipsInCycle calls this with windows that span about one day. Only dayStart is passed
     * on to ClipsListSubscriber.
     */
    void fetchClipsList(long dayStart, long dayEnd) {
        // Fetches all push message types in the window; the subscriber gets dayStart.
        MessageService.getService().getClipsList(1023, this.url, PushMsgType.ALL, dayStart, dayEnd).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ClipsListSubscriber(this, dayStart));
    }

    void fetchPlayInfo(boolean needRecords, long ts, int ch, boolean needTokens) {
        // A fresh list per call: CloudPlayInfoCollector fills it and PlayerBuildAction reads it,
        // or PlayInfoSubscriber gets it in the other branch.
        ArrayList<CloudRecordPlayInfo> infos = new ArrayList<CloudRecordPlayInfo>();
        if (needRecords) {
            // Starts 10000 ms before ts; on error two fallback requests are tried in order. Infos
            // are collected per item, and the player is built on completion.
            Velravik.get().getCloudService().getCloudRecordPlayInfo(1, this.url, ch, ts - 10000L).onErrorResumeNext(new PlayInfoFallbackOffset(this, ch, ts)).onErrorResumeNext(new PlayInfoFallbackFirst(this, ch, ts)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CloudPlayInfoCollector(this, infos), new FallbackErrorHandler(this, needTokens), new PlayerBuildAction(this, infos, ts, needTokens));
        } else {
            // Without needRecords the request uses ts itself, with no offset and no fallbacks.
            Velravik.get().getCloudService().getCloudRecordPlayInfo(1, this.url, ch, ts).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new PlayInfoFunc(this)).subscribe(new PlayInfoSubscriber(this, infos, ts, needTokens));
        }
    }

    @Override
    public void onProgressChanged(long progress, int channel) {
        super.onProgressChanged(progress, channel);
        // Before any query, the device's servers are looked up first, then the play info with its
        // fallbacks.
        if (this.loading) {
            this.requestCloudPlayInfo(progress, channel);
        } else {
            // The flags ask for clips and tokens but not for records.
            this.requestDeviceServers(true, progress, false, channel, true);
        }
    }

    @Override
    public void handlePushMsg(PushMsg pushMsg, int channel) {
        Logger.info("CloudSDControlManager", "pushMsg.getRecordPath:  " + pushMsg.getRecordPath());
        if (pushMsg.getRecordPath().contains("https://")) {
            pushMsg.setRecordPath(pushMsg.getRecordPath().substring(8, pushMsg.getRecordPath().length()));
        }
        // A linked message is played directly from one built play info; otherwise a token request
        // at its create time is made.
        if (CloudRecordPlayback.isMsgLinkToRecord(pushMsg)) {
            this.playInfos.clear();
            // The start offset, narrowed to int, fills the channel slot of buildPlayInfo, which
            // uses it as the clip offset.
            CloudRecordPlayInfo cloudRecordPlayInfo = buildPlayInfo(pushMsg, (int) pushMsg.getStartTimeOffset());
            cloudRecordPlayInfo.setType(0);
            this.playInfos.add(cloudRecordPlayInfo);
            // The device comes from the cache by url again, not from the device field.
            this.recordPlayback = new PlaybackParams(DeviceCache.getInstance().getDevice(this.url), this.playInfos);
            if (this.callback != null) {
                this.callback.onPlayerState(true, 0, this.recordPlayback);
            }
            Logger.info("CloudSDControlManager", "CloudRecordPlayback.isMsgLinkToRecord(pushMsg)");
        } else {
            Logger.info("CloudSDControlManager", "CloudRecordPlayback.getCloudRecordPlayInfo(pushMsg)");
            // The token request uses the message's create time and channel for this device url.
            this.requestCloudPlayTokens(false, pushMsg.getCreateTime(), pushMsg.getChannel(), false, this.url, 1);
        }
    }


    @Override
    public void handlePushMsgs(List<PushMsg> pushMsgList) {
        // A null or empty list only logs a warning and leaves playInfos unchanged.
        if (pushMsgList != null && pushMsgList.size() > 0) {
            // Cleared once before the loop, so every linked message in this batch adds to one
            // combined list.
            this.playInfos.clear();
            for (PushMsg pushMsg : pushMsgList) {
                if (pushMsg.getRecordPath().contains("https://")) {
                    pushMsg.setRecordPath(pushMsg.getRecordPath().substring(8, pushMsg.getRecordPath().length()));
                }
                Logger.info("CloudSDControlManager", "getCloudRecordPlayInfoByPushMsgs, pushMsg.getRecordPath:  " + pushMsg.getRecordPath());
                if (CloudRecordPlayback.isMsgLinkToRecord(pushMsg)) {
                    // The start offset is narrowed to int and passed in the slot buildPlayInfo
                    // uses as the clip offset.
                    int startTimeOffset = (int) pushMsg.getStartTimeOffset();
                    CloudRecordPlayInfo cloudRecordPlayInfo = buildPlayInfo(pushMsg, startTimeOffset);
                    cloudRecordPlayInfo.setType(0);
                    this.playInfos.add(cloudRecordPlayInfo);
                    Logger.info("CloudSDControlManager", "getCloudRecordPlayInfoByPushMsgs, isMsgLinkToRecord");
                } else {
                    Logger.info("CloudSDControlManager", "getCloudRecordPlayInfoByPushMsgs, CloudRecordPlayback.getCloudRecordPlayInfo(pushMsg)");
                    // Each unlinked message starts its own token request and adds nothing to
                    // playInfos here.
                    this.requestCloudPlayTokens(false, pushMsg.getCreateTime(), pushMsg.getChannel(), false, this.url, 1);
                }
            }
            // Playback is reported once after the loop, and only if at least one message was
            // linked.
            if (this.playInfos.size() > 0) {
                this.recordPlayback = new PlaybackParams(DeviceCache.getInstance().getDevice(this.url), this.playInfos);
                if (this.callback != null) {
                    this.callback.onPlayerState(true, 0, this.recordPlayback);
                }
            }
        } else {
            Logger.warn("CloudSDControlManager", "getCloudRecordPlayInfoByPushMsgs, push msg size is null");
        }
    }

    /**
     * Separate from the day queries: it touches no shared field, and CloudRecordRangeSubscriber
     * receives both bounds.
     */
    @Override
    public void queryCloudRecordsRange(long start, long end, int channel) {
        // Asks for at most 10 records from start; end is used only by the subscriber.
        Velravik.get().getCloudService().getCloudRecordList(1, this.url, channel, start, 1, 10).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new CloudRecordFunc(this)).subscribe(new CloudRecordRangeSubscriber(this, start, end));
    }


}
