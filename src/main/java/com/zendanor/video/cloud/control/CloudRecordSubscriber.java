/*
 * Receives cloud records one at a time, trims each to the window from dayStart to dayEnd in
 * milliseconds, and appends a ClipRecord for it to the owner's shared cloudRecordItems list. When
 * the stream ends, normally or with an error, it calls owner.queryClipsInCycle with the values it
 * was built with. Only when that call returns false does it hand the gathered list to
 * owner.callback.onRecordsLoaded.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.garviza.foundation.log.Logger;

import rx.Subscriber;

/**
 * Collects cloud records, clipped to the day from dayStart to dayEnd in milliseconds, into
 * owner.cloudRecordItems.
 */
class CloudRecordSubscriber extends Subscriber<CloudRecord> {
      /**
       * Owner whose cloudRecordItems list and callback this subscriber writes to and reports
       * through; other subscribers in this package use the same fields.
       */
      final CloudSdControlManager owner;
      /**
       * startTime, channel, cycle, create and clips are not read in onNext; they are only passed
       * back unchanged to queryClipsInCycle.
       */
      final long startTime;
      final long dayStart;
      final long dayEnd;
      final int channel;
      final long create;
      final int  cycle;
      final boolean clips;
     
     CloudRecordSubscriber(CloudSdControlManager owner,long startTime,long dayStart,long  dayEnd,
                           int channel,int cycle,long create,boolean clips){
            this.owner=owner;
            this.startTime=startTime;
            this.dayStart=dayStart;
            this.dayEnd=dayEnd;
            this.channel=channel;
            this.cycle=cycle;
            this.create=create;
            this.clips=clips;
        }
        @Override
        public void onCompleted() {
            // A true result skips the callback here, so the list keeps growing until a later call
            // of queryClipsInCycle returns false.
            boolean clipsFetched=owner.queryClipsInCycle(startTime, dayStart, dayEnd, channel, cycle, create, clips);
            if(!clipsFetched) {
                Logger.i("CloudSDControlManager", "getCloudReacrd,onCompleted() cloudRecordInfoList.size() = " + owner.cloudRecordItems.size());
                if (owner.callback != null) {
                    owner.callback.onRecordsLoaded(owner.cloudRecordItems);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Same call and check as onCompleted, so a failed stream still delivers the records
            // gathered before the error.
            boolean clipsFetched=owner.queryClipsInCycle(startTime, dayStart, dayEnd, channel, cycle, create, clips);
            if(!clipsFetched) {
                if (owner.callback != null) {
                    Logger.i("CloudSDControlManager", "getCloudReacrd,onError() cloudRecordInfoList.size() = " + owner.cloudRecordItems.size());
                    owner.callback.onRecordsLoaded(owner.cloudRecordItems);
                }
            }
        }

        @Override
        public void onNext(CloudRecord cloudRecord) {
            // A record outside the day, ending before dayStart or starting at dayEnd or after,
            // is left out.
            if (cloudRecord.getStartTime() + cloudRecord.getLength() <= dayStart || cloudRecord.getStartTime() >= dayEnd) {
                return;
            }
            ClipRecord clipDayRecord = new ClipRecord();
            // The incoming cloudRecord's start and length are changed in place, and the ClipRecord
            // copies those trimmed values.
            if(cloudRecord.getStartTime() < dayStart){
                // Starts before dayStart and reaches it: the part before dayStart is dropped, e.g.
                // dayStart 86,400,000, start 86,000,000, length 1,000,000 gives start 86,400,000,
                // length 600,000. If it also passes dayEnd it becomes one full day.
                if((cloudRecord.getStartTime() + cloudRecord.getLength()) >= dayStart ){
                    //但是跨越了2天
                    if((cloudRecord.getStartTime() + cloudRecord.getLength()) > dayEnd){
                        cloudRecord.setStartTime(dayStart);
                        cloudRecord.setLength(24 * 60 *60 * 1000l);
                    }else{
                        cloudRecord.setLength(cloudRecord.getLength() - (dayStart - cloudRecord.getStartTime()));
                        cloudRecord.setStartTime(dayStart);
                    }
                }
            }else if(cloudRecord.getStartTime() <= dayEnd){
                // A record starting inside the day but ending after dayEnd is cut at dayEnd, e.g.
                // dayEnd 172,800,000, start 172,000,000, length 1,000,000 gives length 800,000.
                if((cloudRecord.getStartTime() + cloudRecord.getLength()) > dayEnd){
                    cloudRecord.setLength(dayEnd - cloudRecord.getStartTime());
                }
            }
            clipDayRecord.setStartTime(cloudRecord.getStartTime());
            clipDayRecord.setLength(cloudRecord.getLength());
            // Only PLAN maps to PLAN_RECORD; every other cloud type becomes ALERT_RECORD.
            clipDayRecord.setRecordType((cloudRecord.getType() == CloudRecordType.PLAN) ? RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
            owner.cloudRecordItems.add(clipDayRecord);
            Logger.i("CloudSDControlManager", "getCloudReacrd,onNext()  cloudRecordInfoList.size() = " + owner.cloudRecordItems.size());
        }
    }
