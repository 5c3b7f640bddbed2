package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.garviza.video.plugin.c314.setting.safeguard.bean.SafeGuardPlanDetail;
import com.velravik.sdk.platform.service.PushStatusService;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Saves the guard plans on the platform. The all-day plan only turns the platform's all-day switch
 * on; timed plans turn it off and then replace the platform's plans, one merged chain.
 */
public class SafeGuardPlanPresenter {
    static final String TAG = "SafeGuardPlanPresenter";

    final HouseGuardSettingActivity parent;
    final PlanView planView;

    public SafeGuardPlanPresenter(HouseGuardSettingActivity parent) {
        this.parent = parent;
        this.planView = parent;
    }

    public void savePlan(SafeGuardPlanDetail plan) {
        if (plan.isAllDayPlan()) {
            PushStatusService.getInstance().setSafeGuardPlanSwitch(1, plan.deviceId, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OpenAllDayPlanSuccessAction(this), new PlanSaveErrorAction(this));
        } else {
            MergedPlanChainPresenter chain = new MergedPlanChainPresenter(parent, plan);
            PushStatusService.getInstance().setSafeGuardPlanSwitch(1, plan.deviceId, 0)
                    .flatMap(chain)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MergedPlanChainSuccessAction(chain), new PlanSaveErrorAction(this));
        }
    }
}
