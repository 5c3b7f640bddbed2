/*
 * Error subscriber of the guarding query. The failure goes unchanged to the view's
 * onSafeGuardLoadError, and nothing is cached.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import rx.functions.Action1;

class SafeGuardPlanQueryErrorAction implements Action1<Throwable> {

    final SafeGuardPresenterImpl presenter;

    SafeGuardPlanQueryErrorAction(SafeGuardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.onSafeGuardLoadError(throwable);
    }
}
