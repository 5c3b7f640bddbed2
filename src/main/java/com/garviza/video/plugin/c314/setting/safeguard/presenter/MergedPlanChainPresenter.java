/*
 * SafeGuardPlanPresenter.savePlan passes this to flatMap, so it runs only after the switch call
 * has emitted, and the plans go up only once the all-day switch is set to 0. An error from the
 * switch call skips it and goes to PlanSaveErrorAction.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.garviza.video.plugin.c314.setting.safeguard.bean.SafeGuardPlanDetail;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanSwitchResult;
import com.velravik.sdk.platform.service.PushStatusService;

import rx.Observable;
import rx.functions.Func1;

/**
 * Second step of the merged plan chain: once the all-day switch is off, the timed plans go up.
 */
class MergedPlanChainPresenter implements Func1<SetSafeGuardPlanSwitchResult, Observable<SetSafeGuardPlanResult>> {

    final HouseGuardSettingActivity parent;
    final SafeGuardPlanDetail plan;

    MergedPlanChainPresenter(HouseGuardSettingActivity parent, SafeGuardPlanDetail plan) {
        this.parent = parent;
        this.plan = plan;
    }

    @Override
    public Observable<SetSafeGuardPlanResult> call(SetSafeGuardPlanSwitchResult result) {
        // The switch result is not read; its arrival alone starts the upload of this plan's device
        // id and list.
        return PushStatusService.getInstance().setSafeGuardPlan(1, plan.deviceId, plan.plans);
    }
}
