/*
 * Success handler for InfraredPresenter.setCustomData. It tells the view the custom data was
 * stored and ignores the result body.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.platform.result.iotdevice.SetDeviceCustomDataResult;

import rx.functions.Action1;

class SetCustomDataAction implements Action1<SetDeviceCustomDataResult> {
    final InfraredPresenter presenter;

    SetCustomDataAction(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SetDeviceCustomDataResult result) {
        presenter.view.onSetCustomDataSuccess();
    }
}
