package com.zendanor.video.presenter.cloudsd;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Tells the SD view, on the main thread, that its card failed.
 */
class CommandResponseRunnable implements Runnable {
    final CloudAndSdPresenter presenter;
    final BaseCmdResponse response;

    CommandResponseRunnable(CloudAndSdPresenter presenter, BaseCmdResponse response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void run() {
        if (presenter.iSdView != null) {
            presenter.iSdView.onSdCardError(response);
        }
    }
}
