/*
 * Ends an SD record fetch for the owner. Completion hands owner.cloudRecordItems to
 * owner.callback. A RecordFetchPendingException, which RecordListFunc raises after starting the
 * query for the next page, is only logged. Any other error reports null to the callback.
 */
package com.zendanor.video.cloud.control;

import com.zendanor.video.core.player.control.RecordFetchPendingException;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.utils.LogUtil;
import com.garviza.foundation.log.Logger;

import rx.Subscriber;

class RecordListSubscriber extends Subscriber<RecordInfo> {
     final CloudSdControlManager owner;

     RecordListSubscriber(CloudSdControlManager owner){this.owner=owner;}
     @Override
        public void onCompleted() {
            Logger.i("CloudSDControlManager", "getSDRecordList inner, fetch completed");
            if (owner.callback != null) {
                Logger.i("CloudSDControlManager", "getSDRecordList inner, fetch completed, callback, list size=" + owner.cloudRecordItems.size());
                owner.callback.onRecordsLoaded(owner.cloudRecordItems);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (throwable instanceof RecordFetchPendingException) {
                Logger.i("CloudSDControlManager", "getSDRecordList inner, fetch not completed");
            } else {
                Logger.e("CloudSDControlManager", "getSDRecordList inner, fetch error, throwable=" + LogUtil.codeOf(throwable));
                if (owner.callback != null) {
                    // null is sent instead of the records gathered so far, which lets the callback
                    // tell a failure apart from an empty day.
                    owner.callback.onRecordsLoaded(null);
                }
            }
        }

        /**
         * Items are not collected here; RecordListFunc writes them to cloudRecordItems directly.
         */
        @Override
        public void onNext(RecordInfo recordInfo) {
        }
    }
