/*
 * Turns a device's safeguard plan response into the app's SafeGuardDetail. It copies the motion
 * and sound alarm levels, rebuilds each plan as a GuardPlanItem with an end time and a weekday
 * list, and sets the overall open status. It then caches the detail and shows the view the cached
 * entry for the device. The detail and the device come from
 * SafeGuardPresenterImpl.obtainSafeGuardDetail, which has already set the detail's device ID. The
 * cache lookup by that ID depends on it.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.c314.setting.safeguard.cache.GuardPlanCache;
import com.garviza.video.plugin.c314.setting.safeguard.model.GuardPlanItem;
import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardDetail;
import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardStatus;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class SafeGuardPlanQueryAction implements Action1<GetSafeGuardPlanResponse> {

    final SafeGuardPresenterImpl presenter;
    final SafeGuardDetail detail;
    final Device device;

    SafeGuardPlanQueryAction(SafeGuardPresenterImpl presenter,
                             SafeGuardDetail safeGuardDetail,
                             Device device) {
        this.presenter = presenter;
        this.detail = safeGuardDetail;
        this.device = device;
    }

    @Override
    public void call(GetSafeGuardPlanResponse getSafeGuardPlanResponse) {
        // The device's integer levels are mapped to AlarmLevel values. saveSafeGuardPlan converts
        // them back with getIntVal.
        detail.setMotionLevel(AlarmLevel.getAlarmLevel(getSafeGuardPlanResponse.getItem().getMotionDetectionLevel()));
        detail.setSoundLevel(AlarmLevel.getAlarmLevel(getSafeGuardPlanResponse.getItem().getSoundDetectionLevel()));

        List<GuardPlanItem> guardPlanItemList = new ArrayList<>();
        for (int i = 0; i < getSafeGuardPlanResponse.getPlans().length; i++) {
            GuardPlanItem guardPlanItem = new GuardPlanItem();

            // The device sends a start time and a keep time. The item stores an end time instead,
            // computed by addTime. For example, start "22:00" and keep "03:00" give end "01:00".
            // If the two strings have different formats, addTime throws IllegalArgumentException
            // inside this callback.
            guardPlanItem.setPlan_num(getSafeGuardPlanResponse.getPlans()[i].getPlanNo());
            guardPlanItem.setWeek_count(getSafeGuardPlanResponse.getPlans()[i].getDays());
            // The per-day boolean flags become a weekday list, where flag index i maps to Weekday
            // code i + 1.
            guardPlanItem.setWeek(presenter.toWeekdayList(getSafeGuardPlanResponse.getPlans()[i].getPlanExistOfDays()));
            guardPlanItem.setStatus_open(getSafeGuardPlanResponse.getPlans()[i].getOpenStatus());
            guardPlanItem.setStart_time(getSafeGuardPlanResponse.getPlans()[i].getStartTime());
            guardPlanItem.setEnd_time(SafeGuardPresenterImpl.addTime(getSafeGuardPlanResponse.getPlans()[i].getStartTime(), getSafeGuardPlanResponse.getPlans()[i].getKeepTime()));

            guardPlanItemList.add(guardPlanItem);
            // The index is appended right after the boolean, so the log reads like "true0".
            Logger.warn("SAFEGUARD", " guardPlan.setStatus_open: " + guardPlanItem.isStatus_open() + i);
        }
        detail.setGuardPlen(guardPlanItemList);

        SafeGuardStatus safeGuardStatus = getSafeGuardPlanResponse.getOpenStatus()
            ? SafeGuardStatus.OPEN : SafeGuardStatus.CLOSE;
        // After the status is set, the detail is stored in GuardPlanCache. The view is then shown
        // the cache's entry for this device's ID, not the local detail object.
        detail.setSafeGuardStatus(safeGuardStatus);

        // 缓存
        GuardPlanCache.getInstance().put(detail);

        // 刷新界面
        presenter.view.showSafeGuardDetail(GuardPlanCache.getInstance().get(device.getDeviceId()));
    }
}
