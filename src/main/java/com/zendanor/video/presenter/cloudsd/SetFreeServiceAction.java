/*
 * Handles a successful request to turn on the free cloud service by telling the presenter's record
 * view that the service is on, provided that view is still attached.
 */
package com.zendanor.video.presenter.cloudsd;

import com.velravik.sdk.platform.result.cloud.SetFreeServiceResult;

import rx.functions.Action1;

/**
 * The free cloud service is on: the view hears so.
 */
class SetFreeServiceAction implements Action1<SetFreeServiceResult> {
    final CloudAndSdPresenter presenter;

    SetFreeServiceAction(CloudAndSdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SetFreeServiceResult result) {
        // The result's fields are never read, so any successful answer makes the view hear true.
        if (presenter.iCloudAndSdView != null) {
            presenter.iCloudAndSdView.onFreeServiceState(true);
        }
    }
}
