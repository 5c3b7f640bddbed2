package com.garviza.video.plugin.c314.config;

/**
 * Build-time switches of the plug-in's screens.
 */
public class FeatureConfig {

    /**
     * The device settings open as the one-page SettingActivity rather than SettingActivity2.
     */
    public static boolean isSettingUISingle() {
        return true;
    }
}
