package com.zendanor.video.cloud.control;

import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;

import rx.Subscriber;

/**
 * The server lookup's result is not used. Completion and error take the same path, so a failed
 * lookup still goes on. queryServers picks the clip query, otherwise the play-info fetch.
 */
class DeviceServersSubscriber extends Subscriber<GetDeviceServersResult> {
     final CloudSdControlManager owner;
     final boolean  queryServers;
     final long startTime;
     final long endTime;
     final long endLimit;
     final int numEvery;
     final boolean forceRefresh;
     final boolean Ashare;
     DeviceServersSubscriber(CloudSdControlManager owner,boolean queryServers,long startTime,
     long endTime,long endLimit, int numEvery,boolean isForceRefresh,boolean isAshare){
         this.owner=owner;
         this.queryServers=queryServers;
         this.startTime=startTime;
         this.endTime=endTime;
         this.endLimit=endLimit;
         this.numEvery=numEvery;
         this.forceRefresh=isForceRefresh;
         this.Ashare=isAshare;
     }
        @Override
        public void onCompleted() {
            if(queryServers) {
                owner.queryClipsIfValid(startTime, endTime, endLimit, numEvery, 1, 0, false);
            }else {
                owner.fetchPlayInfo(forceRefresh,startTime, numEvery,Ashare);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(queryServers) {
                owner.queryClipsIfValid(startTime, endTime, endLimit, numEvery, 1, 0, false);
            }else {
                owner.fetchPlayInfo(forceRefresh,startTime, numEvery,Ashare);
            }
        }

        @Override
        public void onNext(GetDeviceServersResult getDeviceServersResult) {

        }
    }
