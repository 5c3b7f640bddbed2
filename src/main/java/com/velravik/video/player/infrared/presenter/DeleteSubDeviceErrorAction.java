package com.velravik.video.player.infrared.presenter;

import rx.functions.Action1;

/**
 * The host has dropped the controller but the platform kept it: the view is told.
 */
class DeleteSubDeviceErrorAction implements Action1<Throwable> {
    final DelIRControllerCallback parent;

    DeleteSubDeviceErrorAction(DelIRControllerCallback parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable throwable) {
        parent.presenter.view.showError(throwable.getMessage());
    }
}
