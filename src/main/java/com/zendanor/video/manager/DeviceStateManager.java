package com.zendanor.video.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices' states that the plug-in keeps in memory, by device id; cleared before devices are
 * deleted.
 */
public class DeviceStateManager {
    private static final DeviceStateManager INSTANCE = new DeviceStateManager();

    private final Map<String, Object> states = new ConcurrentHashMap<>();

    public static DeviceStateManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        states.clear();
    }
}
