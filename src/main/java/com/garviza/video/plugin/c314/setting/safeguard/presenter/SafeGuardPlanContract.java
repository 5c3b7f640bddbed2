/*
 * Requests to read a camera channel's guarding, and to save an edited SafeGuardDetail with its
 * alarm and push actions.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardDetail;
import com.velravik.sdk.platform.entity.device.Device;

public interface SafeGuardPlanContract {

    void obtainSafeGuardDetail(int channel, Device device);

    void saveSafeGuardPlan(int channel, Device device, SafeGuardDetail inData, int actionAlarm, int actionPush);
}
