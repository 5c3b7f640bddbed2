/*
 * Turns one page of an SD-card record-list response into ClipRecords clipped to the requested day,
 * and decides whether another page is needed. Each page is added to the presenter's rawRecordList,
 * which is cleared per page. Each record is trimmed in place to the day window, converted to
 * milliseconds and appended to recordList, which persists across pages. When a page is full and
 * ends inside the day, the mapper asks SdRecListCompat for the next page and ends this stream with
 * a RecordFetchPendingException, so the completion subscriber waits for the next page.
 */
package com.zendanor.video.presenter.cloudsd;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.core.player.control.RecordFetchPendingException;

import rx.Observable;
import rx.functions.Func1;

import java.util.Arrays;

class RecordListMapper implements Func1<RecordListResponse, Observable<RecordInfo>> {
    final SdRecListCompat presenter;
    final int channel;

    RecordListMapper(SdRecListCompat presenter, int channel) {
        this.presenter = presenter;
        this.channel = channel;
    }

    @Override
    public Observable<RecordInfo> call(RecordListResponse response) {
        Logger.debug("SdRecListCompat", "getSDRecordList inner, command success, ts=" + presenter.nextTimestamp);
        if (null != response
                && null != response.getRec_lists()) {
            Logger.debug("SdRecListCompat", "getSDRecordList inner, resp list=" + Arrays.toString(response.getRec_lists()));
            // requestRecordPage clears rawRecordList before each request, so after this line the
            // list holds only this page.
            presenter.rawRecordList.addAll(Arrays.asList(response.getRec_lists()));
        }
        // An empty page adds nothing, and no next page is requested.
        if (0 == presenter.rawRecordList.size()) {
            Logger.warn("SdRecListCompat", "getSDRecordList command success, empty list, ts=" + presenter.nextTimestamp);
        } else {
            // 最后一条超出当天范围或不满一页时，本页即为最后一页
            if (presenter.rawRecordList.get(presenter.rawRecordList.size() - 1).getStart_time() >= presenter.endTime
                    || presenter.rawRecordList.get(presenter.rawRecordList.size() - 1).getStart_time()
                    + presenter.rawRecordList.get(presenter.rawRecordList.size() - 1).getLength()
                    > presenter.endTime
                    || presenter.rawRecordList.size() < 30) {
                Logger.debug("SdRecListCompat", "getSDRecordList inner, record exceed range, size=" + presenter.rawRecordList.size());
                for (int i = 0; i < presenter.rawRecordList.size(); i++) {
                    // Records that start at or after endTime, or that have no length, are dropped.
                    if (presenter.rawRecordList.get(i).getStart_time() < presenter.endTime
                            && presenter.rawRecordList.get(i).getLength() > 0) {
                        RecordInfo record = presenter.rawRecordList.get(i);
                        if (record.getStart_time() < presenter.startTime) {
                            // Example with day start T: a record at T-500 of length 300 ends
                            // before T and is skipped, while one at T-100 of length 300 becomes
                            // start T with length 200.
                            if (record.getStart_time() + record.getLength() < presenter.startTime) {
                                continue;
                            } else if (record.getStart_time() + record.getLength() < presenter.endTime) {
                                record.setLength((int) (record.getLength() - (presenter.startTime - record.getStart_time())));
                                record.setStart_time(presenter.startTime);
                            } else {
                                // A record that starts before the day and reaches past its end is
                                // set to cover the whole day, 86400, from startTime.
                                record.setLength(86400);
                                record.setStart_time(presenter.startTime);
                            }
                        } else {
                            // Example with day end E: a record at E-60 of length 120 is cut to
                            // length 60.
                            if (record.getStart_time() + record.getLength() > presenter.endTime) {
                                record.setLength((int) (presenter.endTime - record.getStart_time()));
                            }
                        }
                        // Start and length are multiplied by 1000 into milliseconds; every record
                        // gets the fixed value 1, PLAN_RECORD and true, whatever the requested
                        // channel.
                        presenter.recordList.add(new ClipRecord(presenter.device.getDeviceId(),
                                1, record.getStart_time() * 1000L, record.getLength() * 1000,
                                RecordType.PLAN_RECORD, true));
                    }
                }
            } else {
                Logger.debug("SdRecListCompat", "getSDRecordList inner, record in range, size="
                        + presenter.rawRecordList.size());
                // Here the last record ends within the day, so only the leading trim is applied;
                // records ending before the day starts are skipped.
                for (RecordInfo recordInfo : presenter.rawRecordList) {
                    // Unlike the last-page branch, the >= here keeps a record that ends exactly at
                    // startTime, and trimming then gives it length 0.
                    if (recordInfo.getLength() > 0
                            && recordInfo.getStart_time() + recordInfo.getLength() >= presenter.startTime) {
                        if (recordInfo.getStart_time() < presenter.startTime) {
                            recordInfo.setLength((int) (recordInfo.getLength()
                                    - (presenter.startTime - recordInfo.getStart_time())));
                            recordInfo.setStart_time(presenter.startTime);
                            presenter.recordList.add(new ClipRecord(presenter.device.getDeviceId(),
                                    1, recordInfo.getStart_time() * 1000L, recordInfo.getLength() * 1000,
                                    RecordType.PLAN_RECORD, true));
                        } else {
                            presenter.recordList.add(new ClipRecord(presenter.device.getDeviceId(),
                                    1, recordInfo.getStart_time() * 1000L, recordInfo.getLength() * 1000,
                                    RecordType.PLAN_RECORD, true));
                        }
                    }
                }
                // The next page starts one unit after the end of this page's last record; for
                // example, a last record at T+5000 of length 600 gives T+5601.
                presenter.nextTimestamp = presenter.rawRecordList.get(
                        presenter.rawRecordList.size() - 1).getStart_time()
                        + presenter.rawRecordList.get(presenter.rawRecordList.size() - 1).getLength()
                        + 1;
                // Once nextTimestamp reaches endTime, no page is requested and no pending error is
                // returned.
                if (presenter.nextTimestamp < presenter.endTime) {
                    Logger.debug("SdRecListCompat", "getSDRecordList inner, record in range, recursive request, current total="
                            + presenter.recordList.size() + ", next ts=" + presenter.nextTimestamp);
                    // The next request is issued before this stream ends; its call to clear
                    // rawRecordList does not affect this method, which reads only nextTimestamp
                    // afterwards.
                    presenter.requestRecordPage(channel);
                    // 以异常结束本次流，下一页请求结束时再回调结果
                    return Observable.error(
                            new RecordFetchPendingException(String.valueOf(presenter.nextTimestamp)));
                }
            }
        }
        return null;
    }
}
