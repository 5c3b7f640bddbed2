/*
 * Ends a legacy SD record-list request. On completion it sends the records collected in the
 * presenter, with tags from RecordTagHelper, to the view. On error it tells the view, unless the
 * error only marks that another page request is in flight.
 */
package com.zendanor.video.presenter.cloudsd;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.c314.cloudsd.util.RecordTagHelper;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.core.player.control.RecordFetchPendingException;

import rx.Subscriber;

class RecordListCompletionSubscriber extends Subscriber<RecordInfo> {
    final SdRecListCompat presenter;

    RecordListCompletionSubscriber(SdRecListCompat presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.debug("SdRecListCompat", "getSDRecordList inner, fetch completed");
        // By now recordList has been filled by RecordListMapper across all pages of the day.
        presenter.view.onRecordListLoaded(RecordTagHelper.getTags(presenter.recordList), presenter.recordList);
    }

    @Override
    public void onError(Throwable e) {
        // 分页请求仍在进行，不是真正的错误
        if (e instanceof RecordFetchPendingException) {
            Logger.debug("SdRecListCompat", "getSDRecordList inner, fetch not completed");
        } else {
            Logger.error("SdRecListCompat", "getSDRecordList inner, fetch error, throwable=" + LogUtil.codeOf(e));
            presenter.view.onRecordListError(e);
        }
    }

    /**
     * The mapper collects records in the presenter's list, so individual items need no handling
     * here.
     */
    @Override
    public void onNext(RecordInfo recordInfo) {
    }
}
