/*
 * Receives a free-service state result and forwards only its opened flag to the presenter's
 * cloud-and-SD view.
 */
package com.zendanor.video.presenter.cloudsd;

import com.velravik.sdk.platform.result.cloud.GetFreeServiceStateResult;

import rx.functions.Action1;

/**
 * Tells the view whether the device has its free cloud service.
 */
class FreeServiceStateAction implements Action1<GetFreeServiceStateResult> {
    final CloudAndSdPresenter presenter;

    FreeServiceStateAction(CloudAndSdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetFreeServiceStateResult result) {
        // When the presenter holds no view, the result is dropped.
        if (presenter.iCloudAndSdView != null) {
            presenter.iCloudAndSdView.onFreeServiceState(result.isOpened());
        }
    }
}
