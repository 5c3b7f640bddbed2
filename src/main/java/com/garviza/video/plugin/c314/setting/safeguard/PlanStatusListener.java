/*
 * Reacts to a plan's on/off switch in the plan list. It flips the open flag on the chosen
 * displayed plan, merges the displayed plans back into the activity's full plan list, stores that
 * list in the guard detail and redraws the list adapter.
 */
package com.garviza.video.plugin.c314.setting.safeguard;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;

class PlanStatusListener implements SafeGuardPlanAdapter.PlanStatusCallback {

    final HouseGuardSettingActivity activity;

    PlanStatusListener(HouseGuardSettingActivity planAct) {
        this.activity = planAct;
    }

    // 改变计划（close or open）
    @Override
    public void onPlanStatusChanged(boolean isOpen, int planPosition) {
        Logger.warn("SAFEGUARD", "position: " + planPosition);
        activity.guardPlans.removeAll(activity.displayPlans);
        // planPosition indexes displayPlans, not guardPlans, so it must come from the adapter that
        // shows displayPlans.
        activity.displayPlans.get(planPosition).setStatus_open(isOpen);
        activity.guardPlans.addAll(activity.displayPlans);
        activity.guardDetail.setGuardPlen(activity.guardPlans);
        activity.planAdapter.notifyDataSetChanged();
    }
}
