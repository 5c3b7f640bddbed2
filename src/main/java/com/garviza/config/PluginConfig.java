package com.garviza.config;

/**
 * Values of the settings file that the player code reads statically. PluginConfigManager sets
 * them when it reads the file.
 */
public class PluginConfig {

    /**
     * The camera product series; the analytics event names end with it.
     */
    public static String productSeries = "";
}
