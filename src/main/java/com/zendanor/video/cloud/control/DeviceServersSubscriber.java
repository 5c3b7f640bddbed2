/*
 * Waits for a device-server lookup to finish and then starts the next request on the owner.
 * needRecords chooses between the clip query for a day and the play-info fetch.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;

import rx.Subscriber;

/**
 * The server lookup's result is not used. Completion and error take the same path, so a failed
 * lookup still goes on. needRecords picks the clip query, otherwise the play-info fetch.
 */
class DeviceServersSubscriber extends Subscriber<GetDeviceServersResult> {
     final CloudSdControlManager owner;
     final boolean  needRecords;
     final long startTime;
     final long dayStart;
     final long dayEnd;
     final int channel;
     final boolean needClips;
     /**
      * needClips and needTokens reach only fetchPlayInfo; dayStart and dayEnd reach only
      * queryClipsIfValid.
      */
     final boolean needTokens;
     DeviceServersSubscriber(CloudSdControlManager owner,boolean needRecords,long startTime,
     long dayStart,long dayEnd, int channel,boolean needClips,boolean needTokens){
         this.owner=owner;
         this.needRecords=needRecords;
         this.startTime=startTime;
         this.dayStart=dayStart;
         this.dayEnd=dayEnd;
         this.channel=channel;
         this.needClips=needClips;
         this.needTokens=needTokens;
     }
        @Override
        public void onCompleted() {
            if(needRecords) {
                // The record path passes the fixed values 1, 0 and false after the day window and
                // the channel, so this subscriber's other flags do not change it.
                owner.queryClipsIfValid(startTime, dayStart, dayEnd, channel, 1, 0, false);
            }else {
                owner.fetchPlayInfo(needClips,startTime, channel,needTokens);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(needRecords) {
                owner.queryClipsIfValid(startTime, dayStart, dayEnd, channel, 1, 0, false);
            }else {
                owner.fetchPlayInfo(needClips,startTime, channel,needTokens);
            }
        }

        @Override
        public void onNext(GetDeviceServersResult getDeviceServersResult) {

        }
    }
