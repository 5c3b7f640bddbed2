/*
 * Process-wide cache of string key-value pairs plus one copied local record file. getInstance
 * lazily creates the single instance under a class lock, and clear empties both parts under that
 * same lock.
 */
package com.garviza.video.plugin.specialvideo.cache;

import com.garviza.foundation.log.Logger;
import com.zendanor.video.localfile.LocalRecordFile;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DciCache {

    private Map<String, String> values = new ConcurrentHashMap<>();

    private LocalRecordFile info = new LocalRecordFile();

    private DciCache(){}

    /**
     * Shallow-copies name, path and records into a new list, so later changes to the caller's list
     * don't reach the cache.
     */
    public void setInfo(LocalRecordFile info) {
        LocalRecordFile newFile = new LocalRecordFile();
        newFile.setName(info.getName());
        newFile.setPath(info.getPath());
        newFile.setRecords(new ArrayList(info.getRecords()));
        this.info = newFile;
    }

    /**
     * Only the most recently stored file can be found; a null or different name returns null.
     */
    public LocalRecordFile findInfo(String uniqueName) {
        if (uniqueName != null && uniqueName.equals(info.getName())) {
            return info;
        }
        return null;
    }

    private static DciCache instance;

    public static DciCache getInstance() {
        synchronized (DciCache.class) {
            if (instance == null) {
                instance = new DciCache();
            }
            return instance;
        }
    }

    /**
     * Null keys or values are skipped and return null, since ConcurrentHashMap rejects nulls;
     * otherwise returns the key's previous value.
     */
    public String put(String key, String value) {
        if (key == null || value == null) {
            return null;
        }
        return values.put(key, value);
    }

    public String get(String key) {
        if (key != null) {
            return values.get(key);
        }
        return null;
    }

    public void clear() {
        synchronized (DciCache.class) {
            values.clear();
            info = new LocalRecordFile();
            Logger.print("DCICache", "clearCache, done");
        }
    }
}
