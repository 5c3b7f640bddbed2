/*
 * Reports a finished controller edit to the view, which it reaches through the parent
 * ModifyIRControllerCallback's presenter. The contents of the edit result are ignored.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.platform.result.iotdevice.EditInfraredDeviceResult;

import rx.functions.Action1;

class EditInfraredDeviceAction implements Action1<EditInfraredDeviceResult> {
    final ModifyIRControllerCallback parent;

    EditInfraredDeviceAction(ModifyIRControllerCallback parent) {
        this.parent = parent;
    }

    @Override
    public void call(EditInfraredDeviceResult editInfraredDeviceResult) {
        parent.presenter.view.onEditSuccess();
    }
}
