/*
 * Parses a JSON record-list reply and hands its records to RecordListHandler.handleRecords. A null
 * parse result, or any exception during parsing or handling, goes to the listener's
 * onRecordListError.
 */
package com.zendanor.video.presenter.cloudsd;

import com.garviza.foundation.log.Logger;
import com.zendanor.video.core.json.response.SdRecordListResult;

class RecordListSuccessRunnable implements Runnable {

    final SdJsonRecListPresenter presenter;
    final String json;

    RecordListSuccessRunnable(SdJsonRecListPresenter presenter, String json) {
        this.presenter = presenter;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            SdRecordListResult resp =
                    presenter.handler.gson.fromJson(json, SdRecordListResult.class);
            if (null != resp) {
                Logger.debug("SdJsonRecListPresenter", "getRecordList, returned, resp=" + json);
                RecordListHandler.handleRecords(presenter.handler, resp.getRecordList());
            } else {
                Logger.info("SdJsonRecListPresenter", "getRecordList, gson returned null");
                NullPointerException e =
                        new NullPointerException("getRecordList, gson returned null parsing response");
                // A null result is wrapped in a NullPointerException, so the listener gets the
                // same error callback as for a parse failure.
                presenter.handler.listener.onRecordListError(e);
            }
        } catch (Exception e) {
            // This catch also covers exceptions thrown by handleRecords, not only those from Gson.
            Logger.error("SdJsonRecListPresenter", "getRecordList, onSuccess, error=" + e.getMessage());
            presenter.handler.listener.onRecordListError(e);
        }
    }
}
