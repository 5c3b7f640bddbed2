/*
 * Holds, in one process-wide instance, the pay server's address, path and version, plus a flag
 * saying whether they were set.
 */
package com.velravik.cloud.util;

/**
 * The pay server that the order page last loaded from.
 */
public class PayConfig {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final PayConfig INSTANCE = new PayConfig();

    private String serverUrl;
    private String serverPath;
    private String serverVersion;
    /**
     * Starts false. Nothing here ties it to the other three fields, so callers must set it
     * themselves.
     */
    private boolean configured;

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }
}
