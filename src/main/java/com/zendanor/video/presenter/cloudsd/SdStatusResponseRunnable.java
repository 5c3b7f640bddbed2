package com.zendanor.video.presenter.cloudsd;

import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

/**
 * Hands the SD card's status, or null when it could not be read, to the SD view on the main
 * thread.
 */
class SdStatusResponseRunnable implements Runnable {
    final CloudAndSdPresenter presenter;
    final GetSdcStatusResponse response;

    SdStatusResponseRunnable(CloudAndSdPresenter presenter, GetSdcStatusResponse response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void run() {
        if (presenter.iSdView != null) {
            presenter.iSdView.onSdStatus(response);
        }
    }
}
