/*
 * Handles one page of an SD card record listing. It pushes the page's records into a
 * RecordInfoSubscriber, then reads owner.sdRecords and trims the records into
 * owner.cloudRecordItems as millisecond ClipRecords, while the SD times themselves are in seconds.
 * If a full page ends inside the day, it saves owner.lastTime, starts the query for the next page
 * and returns an error carrying RecordFetchPendingException, which tells RecordListSubscriber to
 * hold its callback back.
 */
package com.zendanor.video.cloud.control;

import com.zendanor.video.core.player.control.RecordFetchPendingException;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.garviza.foundation.log.Logger;

import rx.Observable;
import rx.functions.Func1;

class RecordListFunc implements Func1<RecordListResponse, Observable<RecordInfo>> {
    final CloudSdControlManager owner;
    final long timestamp;
    final int channel;
    /**
     * timestamp is used only in log messages; the day window and the paging position come from the
     * owner's fields.
     */
    RecordListFunc(CloudSdControlManager owner,long timestamp,int channel){this.owner=owner;this.timestamp=timestamp;this.channel=channel;}
    @Override
        public Observable<RecordInfo> call(RecordListResponse recordListResponse) {
            Logger.i("CloudSDControlManager", "getSDRecordList inner, command success, ts=" + timestamp);
            Observable.from(recordListResponse.getRec_lists())
                    .subscribe(new RecordInfoSubscriber(this));
            //本次查询记录不为空
            if(owner.sdRecords != null && owner.sdRecords.size() != 0) {
                //在查询时间范围内且返回数据个数达到每次限制最大个数
                if ((owner.sdRecords.get(owner.sdRecords.size() - 1).getStart_time() < owner.dayEnd && (owner.sdRecords.get(owner.sdRecords.size() - 1).getStart_time() + owner.sdRecords.get(owner.sdRecords.size() - 1).getLength() <= owner.dayEnd)) && (owner.sdRecords.size() >= 30)) {
                    // The test uses only the last record in sdRecords, and the page must hold at
                    // least 30 records to count as possibly continued.
                    Logger.i("CloudSDControlManager", "getSDRecordList inner, record in range, size=" + owner.sdRecords.size());
                    // A page of 30 or more whose last record ends inside the day means more may
                    // follow: keep this page and request the next. A record ending before dayStart
                    // is skipped; one starting before it is cut there, e.g. start 900, length 300,
                    // dayStart 1000 gives start 1000, length 200.
                    for (RecordInfo item : owner.sdRecords) {
                        // Records of length zero or less are skipped; a record ending exactly at
                        // dayStart still passes this test.
                        if (item.getLength() > 0 && item.getStart_time() + item.getLength() >= owner.dayStart) {
                            if (item.getStart_time() < owner.dayStart) {
                                item.setLength((int) (item.getLength() - (owner.dayStart - item.getStart_time())));
                                item.setStart_time(owner.dayStart);
                                owner.cloudRecordItems.add(new ClipRecord(owner.url, 1, item.getStart_time() * 1000l, item.getLength() * 1000, RecordType.getType(item.getRecord_type()), true));
                            } else {
                                owner.cloudRecordItems.add(new ClipRecord(owner.url, 1, item.getStart_time() * 1000l, item.getLength() * 1000, RecordType.getType(item.getRecord_type()), true));
                            }
                        }
                    }
                    // The next page starts one second after the last record ends, e.g. start 5000
                    // and length 600 give lastTime 5601, which is queried as 5,601,000 ms.
                    owner.lastTime =
                            (owner.sdRecords.get(owner.sdRecords.size() - 1).getStart_time()
                                    + owner.sdRecords.get(owner.sdRecords.size() - 1).getLength()
                                    + 1);
                    //继续查询当天剩余的记录
                    if (owner.lastTime < owner.dayEnd) {
                        Logger.i("CloudSDControlManager", "getSDRecordList inner, record in range, recursive request, current total=" + owner.cloudRecordItems.size() + ", next ts=" + owner.lastTime);
                        owner.querySdRecords(owner.lastTime * 1000l, channel);
                        // This is an error rather than a completion so that RecordListSubscriber's
                        // onError sees the pending exception and does not deliver the partial list
                        // yet.
                        return Observable.error(new RecordFetchPendingException(String.valueOf(owner.lastTime)));
                    }
                } else {
                    // This covers a page with fewer than 30 records, or one whose last record
                    // reaches past dayEnd, and treats it as the last page for the day.
                    Logger.i("CloudSDControlManager", "getSDRecordList inner, record exceed range, size=" + owner.sdRecords.size());
                    for (int i = 0; i < owner.sdRecords.size(); i++) {
                        // Records starting at or after dayEnd, and records with no length, are
                        // left out.
                        if (owner.sdRecords.get(i).getStart_time() < owner.dayEnd && owner.sdRecords.get(i).getLength() > 0) {
                            RecordInfo item = owner.sdRecords.get(i);
                            //当前查询数据已经跨越了00:00:00点，需要修正起始和长度
                            if (item.getStart_time() < owner.dayStart) {
                                //时间无交集
                                if ((item.getStart_time() + item.getLength()) < owner.dayStart) {
                                    continue;
                                } else if ((item.getStart_time() + item.getLength()) < owner.dayEnd) {
                                    item.setLength((int) (item.getLength() - (owner.dayStart - item.getStart_time())));
                                    item.setStart_time(owner.dayStart);
                                } else {
                                    // A record covering the whole day becomes 86,400 seconds from
                                    // dayStart.
                                    item.setLength(24 * 60 * 60);
                                    item.setStart_time(owner.dayStart);
                                }
                            } else {
                                //当前查询数据跨越23:59:59时，需要修正时长
                                if ((item.getStart_time() + item.getLength()) > owner.dayEnd) {
                                    // For example, dayEnd 2000, start 1900, length 300 gives
                                    // length 100.
                                    item.setLength((int) (owner.dayEnd - item.getStart_time()));
                                }
                            }
                            owner.cloudRecordItems.add(new ClipRecord(owner.url, 1, item.getStart_time() * 1000l, item.getLength() * 1000, RecordType.getType(item.getRecord_type()), true));
                        }
                    }
                }
            } else {
                Logger.w("CloudSDControlManager", "getSDRecordList command success, empty list, ts=" + timestamp);
            }
            return null;
        }
    }
