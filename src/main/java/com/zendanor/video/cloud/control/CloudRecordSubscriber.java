package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.garviza.foundation.log.Logger;

import rx.Subscriber;

/**
 * Collects cloud records, clipped to the day from endTime to endLimit in milliseconds, into
 * owner.cloudRecordItems.
 */
class CloudRecordSubscriber extends Subscriber<CloudRecord> {
      final CloudSdControlManager owner;
      final long startTime;
      final long endTime;
      final long endLimit;
      final int numEvery;
      final long nextCursor;
      final int  type;
      final boolean forceRefresh;
     
     CloudRecordSubscriber(CloudSdControlManager owner,long startTime,long endTime,long  tempEndTime,
                           int numEvery,int type,long nextCursor,boolean forceRefresh){
            this.owner=owner;
            this.startTime=startTime;
            this.endTime=endTime;
            this.endLimit=tempEndTime;
            this.numEvery=numEvery;
            this.type=type;
            this.nextCursor=nextCursor;
            this.forceRefresh=forceRefresh;
        }
        @Override
        public void onCompleted() {
            // The list is delivered only when queryClipsInCycle returns false.
            Boolean bFlag=owner.queryClipsInCycle(startTime, endTime, endLimit, numEvery, type, nextCursor, forceRefresh);
            if(!bFlag) {
                Logger.i("CloudSDControlManager", "getCloudReacrd,onCompleted() cloudRecordInfoList.size() = " + owner.cloudRecordItems.size());
                if (owner.callback != null) {
                    owner.callback.onRecordsLoaded(owner.cloudRecordItems);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error is handled like completion, so a partial list can be delivered.
            Boolean bFlag=owner.queryClipsInCycle(startTime, endTime, endLimit, numEvery, type, nextCursor, forceRefresh);
            if(!bFlag) {
                if (owner.callback != null) {
                    Logger.i("CloudSDControlManager", "getCloudReacrd,onError() cloudRecordInfoList.size() = " + owner.cloudRecordItems.size());
                    owner.callback.onRecordsLoaded(owner.cloudRecordItems);
                }
            }
        }

        @Override
        public void onNext(CloudRecord cloudRecord) {
            // A record outside the day, ending before endTime or starting at endLimit or after,
            // is left out.
            if (cloudRecord.getStartTime() + cloudRecord.getLength() <= endTime || cloudRecord.getStartTime() >= endLimit) {
                return;
            }
            ClipRecord clipDayRecord = new ClipRecord();
            if(cloudRecord.getStartTime() < endTime){
                // Starts before endTime and reaches it: the part before endTime is dropped, e.g.
                // endTime 86,400,000, start 86,000,000, length 1,000,000 gives start 86,400,000,
                // length 600,000. If it also passes endLimit it becomes one full day.
                if((cloudRecord.getStartTime() + cloudRecord.getLength()) >= endTime ){
                    //但是跨越了2天
                    if((cloudRecord.getStartTime() + cloudRecord.getLength()) > endLimit){
                        cloudRecord.setStartTime(endTime);
                        cloudRecord.setLength(24 * 60 *60 * 1000l);
                    }else{
                        cloudRecord.setLength(cloudRecord.getLength() - (endTime - cloudRecord.getStartTime()));
                        cloudRecord.setStartTime(endTime);
                    }
                }
            }else if(cloudRecord.getStartTime() <= endLimit){
                if((cloudRecord.getStartTime() + cloudRecord.getLength()) > endLimit){
                    // Trim the end back to endLimit.
                    cloudRecord.setLength(endLimit - cloudRecord.getStartTime());
                }
            }
            clipDayRecord.setStartTime(cloudRecord.getStartTime());
            clipDayRecord.setLength(cloudRecord.getLength());
            // Every type other than PLAN is marked as an alert record.
            clipDayRecord.setRecordType((cloudRecord.getType() == CloudRecordType.PLAN) ? RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
            owner.cloudRecordItems.add(clipDayRecord);
            Logger.i("CloudSDControlManager", "getCloudReacrd,onNext()  cloudRecordInfoList.size() = " + owner.cloudRecordItems.size());
        }
    }
