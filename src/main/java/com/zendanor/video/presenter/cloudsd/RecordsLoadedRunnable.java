package com.zendanor.video.presenter.cloudsd;

import com.zendanor.video.cloud.bean.ClipRecord;

import java.util.ArrayList;

/**
 * Hands the day's recordings, or null, to the record view on the main thread.
 */
class RecordsLoadedRunnable implements Runnable {
    final CloudAndSdPresenter presenter;
    final ArrayList<ClipRecord> list;

    RecordsLoadedRunnable(CloudAndSdPresenter presenter, ArrayList<ClipRecord> list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public void run() {
        if (presenter.iCloudAndSdView != null) {
            presenter.iCloudAndSdView.onRecordsLoaded(list);
        }
    }
}
