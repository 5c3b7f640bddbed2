package com.garviza.video.plugin.c314.setting.safeguard.bean;

import com.garviza.video.plugin.c314.setting.safeguard.model.GuardPlanItem;

import java.util.List;

/**
 * The guard plans that the platform keeps for a device, by which it pushes the device's alarms:
 * all day, or by its timed plans.
 */
public class SafeGuardPlanDetail {
    public final String deviceId;
    final boolean allDay;
    public final List<GuardPlanItem> plans;

    public SafeGuardPlanDetail(String deviceId, boolean allDay, List<GuardPlanItem> plans) {
        this.deviceId = deviceId;
        this.allDay = allDay;
        this.plans = plans;
    }

    public boolean isAllDayPlan() {
        return allDay;
    }
}
