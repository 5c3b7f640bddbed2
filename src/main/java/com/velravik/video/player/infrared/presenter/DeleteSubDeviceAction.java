/*
 * Final step of controller deletion. After the cloud hub deletes the device, it forwards the
 * deleteFlag held by the parent DelIRControllerCallback to the view and ignores the result body.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.platform.result.iotdevice.InfraredHubDelDeviceResult;

import rx.functions.Action1;

class DeleteSubDeviceAction implements Action1<InfraredHubDelDeviceResult> {
    final DelIRControllerCallback parent;

    DeleteSubDeviceAction(DelIRControllerCallback parent) {
        this.parent = parent;
    }

    @Override
    public void call(InfraredHubDelDeviceResult delDeviceResult) {
        parent.presenter.view.onDeleteFinished(parent.deleteFlag);
    }
}
