package com.velravik.sdk;

import android.content.Context;

import com.garviza.config.PluginConfigManager;

/**
 * What install needs: the application context, whether the device SDK's log goes to the log, and
 * the plug-in's settings (read from the settings file here).
 */
public class SdkBuilder {

    private final Context context;
    private final boolean reportLog;
    private final PluginConfigManager pluginConfigManager;

    public SdkBuilder(Context context, boolean reportLog) {
        this.context = context;
        this.reportLog = reportLog;
        this.pluginConfigManager = new PluginConfigManager(context);
    }

    public Context getContext() {
        return context;
    }

    public boolean isReportLog() {
        return reportLog;
    }

    public PluginConfigManager getPluginConfigManager() {
        return pluginConfigManager;
    }
}
