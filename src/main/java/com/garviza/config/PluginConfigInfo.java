package com.garviza.config;

/**
 * The plug-in's settings, as the settings file (assets/plugin_config.json) gives them.
 */
public class PluginConfigInfo {

    private String applicationId;
    private String clientId;
    private int versionCode;
    private String versionName;
    private String hiLinkPluginAppID;
    private String productSeries;
    private String platformUrl;

    public String getApplicationId() {
        return applicationId;
    }

    public String getClientId() {
        return clientId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getHiLinkPluginAppID() {
        return hiLinkPluginAppID;
    }

    public String getProductSeries() {
        return productSeries;
    }

    /**
     * The base address of the platform server, such as http://127.0.0.1:18080.
     */
    public String getPlatformUrl() {
        return platformUrl;
    }
}
