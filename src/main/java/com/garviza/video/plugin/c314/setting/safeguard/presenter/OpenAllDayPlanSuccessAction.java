/*
 * Reports a successful switch to the all-day plan. It tells the owner's plan view that the save
 * succeeded and logs it, without reading the switch result.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanSwitchResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class OpenAllDayPlanSuccessAction implements Action1<SetSafeGuardPlanSwitchResult> {

    final SafeGuardPlanPresenter owner;

    OpenAllDayPlanSuccessAction(final SafeGuardPlanPresenter safeGuardPlanPresenter) {
        owner = safeGuardPlanPresenter;
    }

    @Override
    public void call(SetSafeGuardPlanSwitchResult setSafeGuardPlanSwitchResult) {
        owner.planView.onSaveSuccess();
        LogUtil.d(SafeGuardPlanPresenter.TAG, "pxl||plan.isAllDayPlan() open all day plan success");
    }
}
