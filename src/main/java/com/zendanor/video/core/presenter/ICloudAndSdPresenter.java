/*
 * Declares what a cloud-and-SD record page asks of its presenter. The page picks the device and
 * video source, queries SD or cloud records by day, instant or range, and starts either source's
 * playback at a time and channel. It also loads cloud, free-service and SD states, plays alarm
 * push messages, and clears the device's messages or removes the device.
 */
package com.zendanor.video.core.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.cloud.model.DeviceCloudInfo;
import com.zendanor.video.core.data.VideoDataType;

import java.util.List;

/**
 * The record page's presenter of cloud and SD card recordings. Months count from 1.
 */
public interface ICloudAndSdPresenter {

    void querySdRecordsOn(int year, int month, int day);

    void queryCloudRecordsAt(long time);

    void loadCloudStates(List<Device> deviceList);

    void playPushMsgs(List<PushMsg> msgList);

    void loadFreeServiceState(String deviceId);

    void loadSdStatus();

    void setDeviceId(String deviceId);

    void loadCloudState();

    /**
     * Overload of the day query that also names the channel to read.
     */
    void querySdRecordsOn(int year, int month, int day, int currentChannel);

    void setPlayTime(long time);

    void playCloudRecordAt(long startTime, int channel);

    void querySdRecordsAt(long startTime, int channel);

    void playSdRecordAt(long time);

    /**
     * Overload of playSdRecordAt that also names the channel.
     */
    void playSdRecordAt(long time, int channel);

    void onTimeSelected(int year, int month, int day);

    void setFreeService(int usbSsd);

    void queryRecordsAt(long time, int channel);

    void showCloudRecords(List<DeviceCloudInfo> lstCloudInfo);

    void playPushMsg(PushMsg recvdMsg, int mCurrentChannel);

    /**
     * Day query narrowed by rtype, rtime and onlyAlarm on the given channel.
     */
    void queryRecordsWithRange(int year, int month, int day, int currentChannel, int rtype, long rtime, boolean onlyAlarm);

    /**
     * Queries by an explicit start and end time instead of a calendar day.
     */
    void queryRecordsBetween(long start_time, long end_time, int currentChannel);

    void startPlayback(long start_time, int mCurrentChannel, boolean isPlanCloud, String record_id, int alarmId);

    void setVideoDataType(VideoDataType dataType);

    void loadWarnRecords(String deviceId, PushMsg pushMsg, long seekTime);

    /**
     * Same inputs as loadWarnRecords, plus the onBehalfType flag.
     */
    void loadWarnRecordsOnBehalf(String deviceId, PushMsg pushMsg, long seekTime, boolean onBehalfType);

    void loadWarnRecordList(List<PushMsg> pushMsgList);

    /**
     * Deletes all alarm messages of the device.
     */
    void clearRecords();

    /**
     * Deletes the device from the account.
     */
    void removeDevice(String deviceId);

    /**
     * The user keeps the device.
     */
    void cancelRemove();
}
