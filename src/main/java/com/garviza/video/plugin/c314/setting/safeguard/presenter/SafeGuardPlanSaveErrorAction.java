/*
 * Error subscriber of saving a camera's guarding. The failure goes to onSafeGuardSaveError and
 * GuardPlanCache keeps its earlier detail.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import rx.functions.Action1;

class SafeGuardPlanSaveErrorAction implements Action1<Throwable> {

    final SafeGuardPresenterImpl presenter;

    SafeGuardPlanSaveErrorAction(SafeGuardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.onSafeGuardSaveError(throwable);
    }
}
