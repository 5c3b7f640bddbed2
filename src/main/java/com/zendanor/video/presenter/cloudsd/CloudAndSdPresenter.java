/*
 * Bridges a view to a CloudSdControlManager for SD-card and cloud recording queries and playback.
 * Most view-facing methods either turn a calendar day into a timestamp or pass their arguments
 * straight to the manager. A few methods call the cloud and message services directly through
 * RxJava and observe the results on the main thread. The presenter registers itself as the
 * manager's callback, so manager results come back through the CloudSdCallback methods at the
 * bottom. Some of those callbacks are re-posted to the main looper through small Runnable classes,
 * while the player-state and cloud-info callbacks reach the view on the caller's thread.
 */
package com.zendanor.video.presenter.cloudsd;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.garviza.foundation.log.Logger;
import com.velravik.player.model.PlaybackParams;
import com.velravik.player.model.PlaybackRequest;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.common.view.BaseView;
import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.core.callback.CloudSdCallback;
import com.zendanor.video.core.data.VideoDataType;
import com.zendanor.video.core.player.AbstractPlayer;
import com.zendanor.video.cloud.control.CloudSdControlManager;
import com.zendanor.video.core.presenter.ICloudAndSdPresenter;
import com.zendanor.video.core.view.ICloudAndSdView;
import com.zendanor.video.core.view.ICloudListView;
import com.zendanor.video.core.view.ISdView;
import com.zendanor.video.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 管理sd 视频 和 云视频播放
 */
public class CloudAndSdPresenter implements ICloudAndSdPresenter, CloudSdCallback {
    private static final String TAG = "CloudAndSdPresenter";
    /**
     * Each view field holds the same object cast to a different interface, and stays null when the
     * view does not implement that interface.
     */
    ICloudAndSdView iCloudAndSdView;
    ICloudListView iCloudListView;
    ISdView iSdView;
    /**
     * Created once in the constructor; setVideoDataType later changes the data type on this same
     * instance rather than replacing it.
     */
    AbstractPlayer manager;

    public CloudAndSdPresenter(BaseView baseView, VideoDataType dataType) {
        if (baseView instanceof ICloudAndSdView) {
            this.iCloudAndSdView = (ICloudAndSdView) baseView;
        }
        if (baseView instanceof ICloudListView) {
            this.iCloudListView = (ICloudListView) baseView;
        }
        if (baseView instanceof ISdView) {
            this.iSdView = (ISdView) baseView;
        }
        // Registering this presenter as the callback before any query is what routes the manager's
        // results to the CloudSdCallback methods below.
        manager = new CloudSdControlManager(dataType);
        manager.setCallbackListener(this);
    }

    @Override
    public void querySdRecordsOn(int year, int month, int day) {
        // The year, month and day are folded into one timestamp by TimeUtils, so the manager never
        // sees calendar fields.
        long timestamp = TimeUtils.toTimestamp(year, month, day);
        manager.requestSdRecordsAt(timestamp);
    }

    @Override
    public void queryCloudRecordsAt(long time) {
        manager.onTimeChanged(time);
    }

    @Override
    public void loadCloudStates(List<Device> deviceList) {
        manager.getCloudStateByList(deviceList);
    }

    @Override
    public void playPushMsgs(List<PushMsg> msgList) {
        manager.handlePushMsgs(msgList);
    }

    @Override
    public void loadFreeServiceState(final String deviceId) {
        // Only observeOn is applied, so the result and error actions run on the main thread; the
        // request itself is not moved off the caller's thread here.
        CloudService.getService().getFreeServiceState(1003, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FreeServiceStateAction(this), new FreeServiceStateErrorAction(this));
    }


    @Override
    public void loadSdStatus() {
        manager.getSdStatus();
    }

    @Override
    public void setDeviceId(String deviceId) {
        manager.setUrl(deviceId);
    }

    @Override
    public void loadCloudState() {
        manager.getCloudState();
    }

    @Override
    public void querySdRecordsOn(int year, int month, int day, int currentChannel) {
        // Uses the same date conversion as the three-argument overload, but goes to
        // querySdRecordsAt with a channel instead of requestSdRecordsAt.
        long timestamp = TimeUtils.toTimestamp(year, month, day);
        manager.querySdRecordsAt(timestamp, currentChannel);
    }

    @Override
    public void setPlayTime(long time) {
        manager.queryCloudRecordsOn(time);
    }

    @Override
    public void playCloudRecordAt(long startTime, int channel) {
        manager.onProgressChanged(startTime, channel);
    }

    @Override
    public void querySdRecordsAt(long startTime, int channel) {
        manager.querySdRecordsAt(startTime, channel);
    }

    @Override
    public void playSdRecordAt(long time) {
        manager.requestPlaybackAt(time);
    }

    @Override
    public void playSdRecordAt(long time, int channel) {
        manager.addPlaybackRecord(time, channel);
    }

    @Override
    public void onTimeSelected(int year, int month, int day) {
        long timestamp = TimeUtils.toTimestamp(year, month, day);
        // Nothing reaches the manager; only the view is told the selected day as a timestamp, and
        // the call is dropped if the view is not an ICloudAndSdView.
        if (iCloudAndSdView != null)
            iCloudAndSdView.onDateSelected(timestamp);
    }


    @Override
    public void setFreeService(int usbSsd) {
        // Follows the same pattern as loadFreeServiceState: the result is observed on the main
        // thread by an action pair that holds this presenter.
        Velravik.get().getCloudService().setFreeService(1006, usbSsd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetFreeServiceAction(this), new SetFreeServiceErrorAction(this));
    }

    @Override
    public void queryRecordsAt(long time, int channel) {
        // Equivalent to queryRecordsWithRange with fixed arguments: record type 1, rtime 0 and no
        // alarm-only filter.
        manager.queryCloudRecords(time, channel, 1, 0L, false);
    }

    @Override
    public void showCloudRecords(List<DeviceCloudInfo> lstCloudInfo) {
        // There is no null check here, so this needs the constructor's view to implement
        // ICloudListView; otherwise a NullPointerException is thrown.
        this.iCloudListView.showCloudInfoList(lstCloudInfo);
    }

    @Override
    public void onCloudStateList(List<DeviceCloudInfo> list) {
        // Cloud-state lists from the manager are shown in the same way as a requested record list.
        showCloudRecords(list);
    }

    @Override
    public void playPushMsg(PushMsg recvdMsg, int mCurrentChannel) {
        manager.handlePushMsg(recvdMsg, mCurrentChannel);
    }

    @Override
    public void queryRecordsWithRange(int year, int month, int day, int currentChannel, int rtype, long rtime, boolean onlyAlarm) {
        long timestamp = TimeUtils.toTimestamp(year, month, day);
        // The calendar day takes the place of the raw time used by queryRecordsAt; rtype, rtime
        // and onlyAlarm pass through unchanged.
        manager.queryCloudRecords(timestamp, currentChannel, rtype, rtime, onlyAlarm);
    }

    @Override
    public void queryRecordsBetween(long start_time, long end_time, int currentChannel) {
        manager.queryCloudRecordsRange(start_time, end_time, currentChannel);
    }

    @Override
    public void startPlayback(long start_time, int mCurrentChannel, boolean isPlanCloud, String record_id, int alarmId) {
        // The first argument is always false from this presenter; all other arguments pass through
        // unchanged.
        manager.requestCloudPlayTokens(false, start_time, mCurrentChannel, isPlanCloud, record_id, alarmId);
    }

    @Override
    public void setVideoDataType(VideoDataType dataType) {
        manager.setVideoDataType(dataType);
    }

    @Override
    public void loadWarnRecords(String deviceId, PushMsg pushMsg, long seekTime) {
        if (null != pushMsg) {
            Logger.error(TAG, "getWarnRecordList[SPL], ts=" + pushMsg.getCreateTime());
        } else {
            // A null message gives no create time or record length for the token request, so
            // playback is reported with code -2 and a null state, and no request is made.
            Logger.error(TAG, "getWarnRecordList[SPL], null push message");
            onPlayerState(false, -2, null);
            return;
        }
        // The token request runs on the IO scheduler and its result on the main thread; the
        // message and seek time are handed to the success action along with this presenter.
        Velravik.get().getCloudService().getMsgSecurityTokens(
                1005, deviceId, pushMsg.getCreateTime(), 2, seekTime, pushMsg.getRecordTimeLen(), true
        ).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WarnRecordTokensAction(this, pushMsg, seekTime),
                        new WarnRecordTokensErrorAction(this));
    }

    @Override
    public void loadWarnRecordsOnBehalf(String deviceId, PushMsg pushMsg, long seekTime, boolean onBehalfType) {
        if (null != pushMsg) {
            Logger.error(TAG, "getWarnRecordList[SPOB], ts=" + pushMsg.getCreateTime());
        } else {
            Logger.error(TAG, "getWarnRecordList[SPOB], null push message");
            onPlayerState(false, -2, null);
            return;
        }
        // Works like loadWarnRecords, but also passes onBehalfType to the service and subscribes
        // on a new thread instead of the IO pool.
        Velravik.get().getCloudService().getMsgSecurityTokens(
                1005, deviceId, pushMsg.getCreateTime(), 2, seekTime, pushMsg.getRecordTimeLen(), true, onBehalfType
        ).subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WarnRecordOnBehalfTokensAction(this, pushMsg, seekTime),
                        new WarnRecordOnBehalfTokensErrorAction(this));
    }

    @Override
    public void loadWarnRecordList(List<PushMsg> pushMsgList) {
        Logger.error(TAG, "getWarnRecordList list");
        // The whole list is handed to both the success and the error action, so either one can
        // work with every message.
        Velravik.get().getCloudService().getMsgSecurityTokens(1005, pushMsgList, true)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WarnRecordListTokensAction(this, pushMsgList),
                        new WarnRecordListTokensErrorAction(this, pushMsgList));
    }

    @Override
    public void clearRecords() {
        // Deletes the messages for the device held by the manager, passing null as the third
        // argument; the view gets the outcome through MessagesDeletedAction.
        MessageService.getService().deleteDevMsg(1005, manager.url, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessagesDeletedAction(iCloudAndSdView));
    }

    /**
     * The live page deletes it, as the settings' delete does.
     */
    @Override
    public void removeDevice(String deviceId) {
        // There is no null check here, so this needs the view to implement ICloudAndSdView.
        iCloudAndSdView.deleteDevice(deviceId);
    }

    /**
     * Nothing was sent before the user's answer: the device stays.
     */
    @Override
    public void cancelRemove() {
    }

    @Override
    public void onCommandResponse(BaseCmdResponse response) {
        // Posting to the main looper makes the runnable run on the UI thread, whatever thread the
        // manager calls from.
        new Handler(Looper.getMainLooper()).post(new CommandResponseRunnable(this, response));
    }

    @Override
    public void onSdStatusResponse(GetSdcStatusResponse response) {
        new Handler(Looper.getMainLooper()).post(new SdStatusResponseRunnable(this, response));
    }

    @Override
    public void onCloudStateChanged(CloudState cloudState) {
    }

    @Override
    public void onCloudStateCallback(DeviceCloudInfo cloudInfo) {
        LogUtil.e("cloudinfo", "getCloudState  Throwable  onCloudStateCallback");
        // The cloud info is delivered on the caller's thread and is dropped when the view does not
        // implement ICloudAndSdView.
        if (iCloudAndSdView != null) {
            LogUtil.e("cloudinfo", "getCloudState  Throwable  iCloudAndSdView != null");
            iCloudAndSdView.onCloudInfo(cloudInfo);
        }
    }

    /**
     * isSdSource is not forwarded; the view only gets the state and the code.
     */
    @Override
    public void onPlayerState(boolean isSdSource, int code, PlaybackParams state) {
        // Unlike the posted callbacks, this calls the view on the caller's thread; the warn-record
        // loaders also call it directly when the message is null.
        if (iCloudAndSdView != null)
            iCloudAndSdView.onPlayerState(state, code);
    }

    @Override
    public void onPlayerEvent(PlaybackRequest event) {
        new Handler(Looper.getMainLooper()).post(new PlayerEventRunnable(this, event));
    }

    @Override
    @Deprecated
    public void onLegacyRecordsLoaded(List<ClipRecord> list) {
    }

    @Override
    public void onRecordsLoaded(@Nullable ArrayList<ClipRecord> list) {

        // Collections.sort reorders the caller's list in place by ClipRecord's natural order, on
        // the calling thread, before the handoff; a null list is posted as is.
        if (null != list) {
            Collections.sort(list);
        }
        new Handler(Looper.getMainLooper()).post(new RecordsLoadedRunnable(this, list));
    }
}
