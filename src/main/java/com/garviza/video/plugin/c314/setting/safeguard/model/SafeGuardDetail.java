/*
 * A plain holder of one camera's guarding, filled through its setters and read through its
 * getters. GuardPlanCache files it under getDeviceId, and SafeGuardPlanSaveAction caches it once
 * the camera has taken the plans.
 */
package com.garviza.video.plugin.c314.setting.safeguard.model;

import com.velravik.sdk.device.constant.AlarmLevel;

import java.util.List;

/**
 * The camera's guarding: whether it guards, its detection levels and its plans.
 */
public class SafeGuardDetail {
    /**
     * The key GuardPlanCache stores this detail under, so a second detail with the same id
     * replaces the first in the cache.
     */
    private String deviceId;
    private AlarmLevel motionLevel;
    private AlarmLevel soundLevel;
    /**
     * The setter keeps and the getter returns this same list, so edits made through the returned
     * list change this detail.
     */
    private List<GuardPlanItem> guardPlen;
    private SafeGuardStatus safeGuardStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public AlarmLevel getMotionLevel() {
        return motionLevel;
    }

    public void setMotionLevel(AlarmLevel motionLevel) {
        this.motionLevel = motionLevel;
    }

    public AlarmLevel getSoundLevel() {
        return soundLevel;
    }

    public void setSoundLevel(AlarmLevel soundLevel) {
        this.soundLevel = soundLevel;
    }

    public List<GuardPlanItem> getGuardPlen() {
        return guardPlen;
    }

    public void setGuardPlen(List<GuardPlanItem> guardPlen) {
        this.guardPlen = guardPlen;
    }

    public SafeGuardStatus getSafeGuardStatus() {
        return safeGuardStatus;
    }

    public void setSafeGuardStatus(SafeGuardStatus safeGuardStatus) {
        this.safeGuardStatus = safeGuardStatus;
    }
}
