/*
 * Success subscriber of saving a camera's guarding. The response is not read; the detail this was
 * built with is what gets saved.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.cache.GuardPlanCache;
import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardDetail;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

/**
 * The camera took the plans: they are cached as the camera's now.
 */
class SafeGuardPlanSaveAction implements Action1<BaseCmdResponse> {

    final SafeGuardPresenterImpl presenter;
    final SafeGuardDetail detail;

    SafeGuardPlanSaveAction(SafeGuardPresenterImpl presenter, SafeGuardDetail detail) {
        this.presenter = presenter;
        this.detail = detail;
    }

    @Override
    public void call(BaseCmdResponse response) {
        // Cached before the view is told, so a screen that reads GuardPlanCache inside
        // onSafeGuardSaved already finds this detail.
        GuardPlanCache.getInstance().put(detail);
        presenter.view.onSafeGuardSaved(detail);
    }
}
