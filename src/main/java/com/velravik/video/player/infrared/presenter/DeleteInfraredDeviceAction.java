/*
 * Success handler for InfraredPresenter.deleteSubDevice. It ignores the result body and reports
 * onDeleteFinished(false), because this path carries no menu flag.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.platform.result.iotdevice.InfraredHubDelDeviceResult;

import rx.functions.Action1;

class DeleteInfraredDeviceAction implements Action1<InfraredHubDelDeviceResult> {
    final InfraredPresenter presenter;

    DeleteInfraredDeviceAction(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(InfraredHubDelDeviceResult delDeviceResult) {
        presenter.view.onDeleteFinished(false);
    }
}
