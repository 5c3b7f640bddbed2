package com.garviza.video.plugin.c314.cloudsd.loader;

import com.garviza.video.plugin.c314.cloudsd.CloudSdHelper;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finds the days that have cloud recordings: asks the platform for the channel's recordings from
 * the first day of the range on, and hands their days (yyyy-MM-dd, oldest first) to the callback on
 * the main thread.
 */
public class CloudDaysLoader implements Observer<GetCloudRecordListResult> {
    private static final int MAX_RECORDS = 1000;
    private final CloudSdHelper.CloudCallback callback;

    public CloudDaysLoader(CloudSdHelper.CloudCallback callback) {
        this.callback = callback;
    }

    /**
     * The range is the given day (month counted from 1) and the days - 1 days before it.
     */
    public void load(String deviceId, int channel, int year, int month, int day, int days) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, month - 1, day);
        start.add(Calendar.DAY_OF_MONTH, 1 - days);
        Velravik.get().getCloudService().getCloudRecordList(1, deviceId, channel, start.getTimeInMillis(), 0, MAX_RECORDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onNext(GetCloudRecordListResult result) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<String> days = new ArrayList<>();
        for (CloudRecord record : result.getCloudRecords()) {
            String day = format.format(new Date(record.getStartTime()));
            if (!days.contains(day)) {
                days.add(day);
            }
        }
        callback.onSuccess(days);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onCompleted() {
    }
}
