/*
 * Process-wide set of playing streams, each kept as a "type/id/channel" key; watch adds a key,
 * unwatch removes it, and only live video has a query.
 */
package com.velravik.sdk.device.helper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers which streams are playing, per kind, device (or stream id) and channel.
 */
public class StateMonitor {

    public enum Type {
        LIVE_VIDEO,
        LIVE_AUDIO,
        LIVE_TALKBACK,
        SD_RECORD,
        CLOUD_RECORD
    }

    private static final StateMonitor INSTANCE = new StateMonitor();

    /**
     * A set over a ConcurrentHashMap; watching the same stream twice stores one key, so a single
     * unwatch clears it.
     */
    private final Set<String> watched = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static StateMonitor getInstance() {
        return INSTANCE;
    }

    public void watch(Type type, String id, int channel) {
        watched.add(key(type, id, channel));
    }

    public void unwatch(Type type, String id, int channel) {
        watched.remove(key(type, id, channel));
    }

    public boolean isPlayingLiveVideo(String deviceId, int channel) {
        return watched.contains(key(Type.LIVE_VIDEO, deviceId, channel));
    }

    private static String key(Type type, String id, int channel) {
        // E.g. LIVE_VIDEO, "cam1", 0 gives "LIVE_VIDEO/cam1/0".
        return type + "/" + id + "/" + channel;
    }
}
