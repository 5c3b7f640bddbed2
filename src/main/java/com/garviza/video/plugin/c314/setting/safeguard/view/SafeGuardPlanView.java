/*
 * Callbacks of the guarding screen. The query and save subscribers call its load-error, saved and
 * save-error methods with their results.
 */
package com.garviza.video.plugin.c314.setting.safeguard.view;

import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardDetail;

/**
 * A screen of the camera's guard plans.
 */
public interface SafeGuardPlanView {

    void showSafeGuardDetail(SafeGuardDetail detail);

    void onSafeGuardLoadError(Throwable e);

    void onSafeGuardSaved(SafeGuardDetail detail);

    void onSafeGuardSaveError(Throwable e);
}
