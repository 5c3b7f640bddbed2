/*
 * Callbacks a plan presenter uses to report loading a plan detail and saving it, each with a
 * success and an error path.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.bean.SafeGuardPlanDetail;

public interface PlanView {

    void onPlanLoaded(SafeGuardPlanDetail detail);

    void onLoadError(Throwable e);

    void onSaveSuccess();

    void onSaveError(Throwable e);

}
