/*
 * Each construction reads assets/plugin_config.json with Gson into a PluginConfigInfo and then
 * copies its product series into the static PluginConfig.
 */
package com.garviza.config;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the settings file from the plug-in's assets once, and sets PluginConfig from it.
 */
public class PluginConfigManager {

    public static final String CONFIG_FILE = "plugin_config.json";

    private final PluginConfigInfo pluginConfigInfo;

    public PluginConfigManager(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            pluginConfigInfo = new Gson().fromJson(reader, PluginConfigInfo.class);
        } catch (IOException e) {
            // Any read failure throws an unchecked exception, so VelravikApplication.onCreate
            // fails instead of running without settings.
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
        // Static readers of PluginConfig see the series only after a manager has been built.
        PluginConfig.productSeries = pluginConfigInfo.getProductSeries();
    }

    public PluginConfigInfo getPluginConfigInfo() {
        return pluginConfigInfo;
    }
}
