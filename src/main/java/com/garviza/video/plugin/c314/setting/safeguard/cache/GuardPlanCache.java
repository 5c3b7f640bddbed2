package com.garviza.video.plugin.c314.setting.safeguard.cache;

import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * The guarding last read from each camera, by device id, for the screens that edit it.
 */
public class GuardPlanCache {
    private static final GuardPlanCache INSTANCE = new GuardPlanCache();

    private final Map<String, SafeGuardDetail> details = new HashMap<>();

    public static GuardPlanCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(SafeGuardDetail detail) {
        details.put(detail.getDeviceId(), detail);
    }

    public synchronized SafeGuardDetail get(String deviceId) {
        return details.get(deviceId);
    }
}
