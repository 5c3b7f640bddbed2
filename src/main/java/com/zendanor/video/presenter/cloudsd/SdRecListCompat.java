/*
 * Picks one of two ways to load a day's SD recordings for a device and channel. Devices that
 * DeviceFeatureCompat marks as JSON-capable go through RecordListHandler; others use the paged
 * command path here. The paged path resets its state in requestSdRecords, then requestRecordPage
 * asks for 30 records after nextTimestamp. RecordListMapper trims each page into recordList and
 * calls requestRecordPage again until the day is covered, and RecordListCompletionSubscriber
 * delivers the list. The mapper and the subscriber read and write this object's package-private
 * fields directly.
 */
package com.zendanor.video.presenter.cloudsd;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.c314.cloudsd.bean.RecordTag;
import com.garviza.video.plugin.c314.cloudsd.util.RecordTagHelper;
import com.garviza.video.plugin.c314.devicefeature.DeviceFeatureCompat;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.core.presenter.ISdRecListPresenter;
import com.zendanor.video.core.view.ISdRecordListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * SD卡录像列表：支持JSON列表的设备走JSON接口，其他设备按30条一页分页请求当天录像
 */
public class SdRecListCompat implements ISdRecListPresenter {

    private static final String TAG = "SdRecListCompat";

    private static final boolean DEBUG = false;

    private final RecordListHandler jsonCompat;
    private final int channel;
    /**
     * Holds only the current page and is cleared before each page request.
     */
    final List<RecordInfo> rawRecordList = new ArrayList<>();
    /**
     * Accumulates converted records across all pages of one day and is cleared only by
     * requestSdRecords.
     */
    final ArrayList<ClipRecord> recordList = new ArrayList<>();

    @NonNull
    final Device device;
    @NonNull
    final ISdRecordListView view;

    /**
     * Day window: endTime is startTime plus 86400, in the same unit as the record start times,
     * which the mapper multiplies by 1000 to get milliseconds.
     */
    long startTime, endTime;
    long nextTimestamp;

    public SdRecListCompat(
            @NonNull ISdRecordListView view,
            @NonNull Device device, int channel) {
        this.view = view;
        this.device = device;
        this.channel = channel;
        jsonCompat = new RecordListHandler(view, device, channel);
    }

    @Override
    public void unsubscribe() {
        // The legacy path keeps no subscription, so only the JSON path is unsubscribed.
        if (DeviceFeatureCompat.isJsonRecListCompat(device)) {
            Logger.debug(TAG, "unsubscribe, isJsonRecListCompat");
            jsonCompat.unsubscribe();
        }
    }

    @Override
    public void getRecordList(long anchorTime, int index, int tags) {
        if (DeviceFeatureCompat.isJsonRecListCompat(device)) {
            Logger.debug(TAG, "getRecordList, isJsonRecListCompat");
            jsonCompat.getRecordList(anchorTime, index, tags);
        } else {
            Logger.debug(TAG, "getRecordList, legacy");
            // index and tags are ignored here, and anchorTime is used as the start of the day.
            requestSdRecords(anchorTime, channel);
        }
    }

    @Override
    public void getRecordListByTag(RecordTag recordTag) {
        if (DeviceFeatureCompat.isJsonRecListCompat(device)) {
            Logger.debug(TAG, "getByTag, isJsonRecListCompat");
            jsonCompat.getRecordListByTag(recordTag);
        } else {
            Logger.debug(TAG, "getByTag, legacy, return everything");
            // Without tag support, the whole day's list already loaded is returned whatever the
            // tag; the list is empty before any load.
            view.onRecordListLoaded(RecordTagHelper.getTags(recordList), recordList);
        }
    }

    public void requestSdRecords(long timestamp, int channel) {
        Logger.debug(TAG, "getSDRecordList(ts, c), ts=" + timestamp + ", c=" + channel);
        recordList.clear();
        // nextTimestamp starts at the day start, and the mapper moves it forward after each full
        // page.
        nextTimestamp = timestamp;
        startTime = timestamp;
        endTime = startTime + 86400;
        requestRecordPage(channel);
    }

    void requestRecordPage(int channel) {
        rawRecordList.clear();
        RecordListRequest request = new RecordListRequest();
        request.setCh_no(channel);
        request.setGet_num(30);
        request.setGet_type(1);
        request.setLast_time(nextTimestamp);
        // Subscribed on IO and observed on the main thread, so the mapper and subscriber run on
        // the main thread when they touch the shared lists.
        Velravik.get()
                .getDeviceSdk()
                .command()
                .recordList(device.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new RecordListMapper(this, channel))
                .subscribe(new RecordListCompletionSubscriber(this));
    }

}
