/*
 * Error subscriber for both savePlan paths, so a failed switch call or a failed plans upload each
 * reach onSaveError.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import rx.functions.Action1;

class PlanSaveErrorAction implements Action1<Throwable> {

    final SafeGuardPlanPresenter owner;

    PlanSaveErrorAction(SafeGuardPlanPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        owner.planView.onSaveError(throwable);
    }
}
