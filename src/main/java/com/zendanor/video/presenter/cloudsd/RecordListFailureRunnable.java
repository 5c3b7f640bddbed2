/*
 * Reports a failed JSON record-list request: it logs the error code and passes only the throwable
 * on to the listener of the presenter's handler.
 */
package com.zendanor.video.presenter.cloudsd;

import com.garviza.foundation.log.Logger;

class RecordListFailureRunnable implements Runnable {

    final SdJsonRecListPresenter presenter;
    final int errorCode;
    final Throwable throwable;

    RecordListFailureRunnable(SdJsonRecListPresenter presenter, int errorCode, Throwable throwable) {
        this.presenter = presenter;
        this.errorCode = errorCode;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        Logger.info("SdJsonRecListPresenter", "getRecordList, onFailure for=" + errorCode + ", e=" + throwable);
        presenter.handler.listener.onRecordListError(throwable);
    }
}
