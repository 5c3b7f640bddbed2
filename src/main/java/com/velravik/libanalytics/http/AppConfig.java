/*
 * Holds one snapshot of app identity values and device and network facts, which EventDecorator
 * copies onto outgoing event beans. AppConfigBuilder gathers the caller-supplied values, and
 * build() passes the builder to the constructor, which copies them and then queries DeviceUtils,
 * NetworkUtils and Build for the device fields. Those device fields are read once, at
 * construction, and change afterwards only through their setters. The getters and setters are
 * plain field access with no checks.
 */
package com.velravik.libanalytics.http;

import android.content.Context;
import android.os.Build;

import com.garviza.foundation.log.Logger;
import com.velravik.libanalytics.http.utils.DeviceUtils;
import com.velravik.libanalytics.http.utils.NetworkUtils;

/**
 * Pecker配置
 *
 */
public class AppConfig {




    private String ver;
    private String token;
    private String app_key;
    private String client_id;
    private String app_api;
    private String app_ver;
    private String app_ver_id;
    private String company_code;
    private String app_id;
    /**
     * Also copied into terminal_os_type by the constructor, so both hold the same number after
     * construction.
     */
    private int app_type;
    private String package_name;
    private String net_operator;
    private String net_type;
    /**
     * The constructor always overwrites this from DeviceUtils.getCurrentNetDBM, so the -1 does not
     * survive construction.
     */
    private int signal_intensity = -1;
    private String terminal_band;
    private String terminal_model;
    private int terminal_os_type;
    /**
     * Either 64 or 32, chosen by DeviceUtils.isCPU64() in the constructor.
     */
    private int terminal_os_bit;
    /**
     * Built as the prefix android_ followed by Build.VERSION.RELEASE, for example android_13 on a
     * device whose release string is 13.
     */
    private String terminal_os_ver;
    private String terminal_ip;
    private String terminal_id;

    public String getApp_api() {
        return app_api;
    }

    public void setApp_api(String app_api) {
        this.app_api = app_api;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getApp_ver_id() {
        return app_ver_id;
    }

    public void setApp_ver_id(String app_ver_id) {
        this.app_ver_id = app_ver_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getNet_operator() {
        return net_operator;
    }

    public void setNet_operator(String net_operator) {
        this.net_operator = net_operator;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getSignal_intensity() {
        return signal_intensity;
    }

    public void setSignal_intensity(int signal_intensity) {
        this.signal_intensity = signal_intensity;
    }

    public String getTerminal_band() {
        return terminal_band;
    }

    public void setTerminal_band(String terminal_band) {
        this.terminal_band = terminal_band;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public String getTerminal_ip() {
        return terminal_ip;
    }

    public void setTerminal_ip(String terminal_ip) {
        this.terminal_ip = terminal_ip;
    }

    public String getTerminal_model() {
        return terminal_model;
    }

    public void setTerminal_model(String terminal_model) {
        this.terminal_model = terminal_model;
    }

    public int getTerminal_os_bit() {
        return terminal_os_bit;
    }

    public void setTerminal_os_bit(int terminal_os_bit) {
        this.terminal_os_bit = terminal_os_bit;
    }

    public int getTerminal_os_type() {
        return terminal_os_type;
    }

    public void setTerminal_os_type(int terminal_os_type) {
        this.terminal_os_type = terminal_os_type;
    }

    public String getTerminal_os_ver() {
        return terminal_os_ver;
    }

    public void setTerminal_os_ver(String terminal_os_ver) {
        this.terminal_os_ver = terminal_os_ver;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Copies every caller value from the builder first, then fills the device fields by querying
     * the system with the builder's context. Unset builder strings arrive as null and an unset
     * app_type as 0. Each construction repeats these queries, so two configs built at different
     * moments can differ in network type, signal and IP.
     */
    public AppConfig(AppConfigBuilder builder) {
        Context context = builder.context;
        this.app_key = builder.app_key;
        this.token = builder.token;
        this.client_id = builder.client_id;
        this.app_api = builder.app_api;
        this.app_ver = builder.app_ver;
        this.app_ver_id = builder.app_ver_id;
        this.company_code = builder.company_code;
        this.app_id = builder.app_id;
        this.app_type = builder.app_type;
        this.package_name = builder.package_name;
        this.ver = builder.ver;
        this.net_operator = DeviceUtils.getProvidersName(context);
        // NetworkUtils reports the connection type, and DeviceUtils.getNetworkType turns that
        // result into the string stored here.
        this.net_type = DeviceUtils.getNetworkType(NetworkUtils.getNetworkType(context));
        this.signal_intensity = DeviceUtils.getCurrentNetDBM(context);
        this.terminal_band = DeviceUtils.getManufacturer();
        this.terminal_model = DeviceUtils.getDeviceModel();
        // Not queried from the device: the OS type is taken from the caller's app_type.
        this.terminal_os_type = this.app_type;
        this.terminal_os_bit = DeviceUtils.isCPU64() ? 64 : 32;
        this.terminal_os_ver = "android_"+Build.VERSION.RELEASE;
        Logger.debug("Event-->","AppConfig: terminal_os_ver:"+terminal_os_ver);
        // The network address is read at construction and stored as returned; it is not refreshed
        // if the connection later changes.
        this.terminal_ip = NetworkUtils.getIPAddress(true);
        this.terminal_id =DeviceUtils.getUniqueID(context);


    }

    /**
     * Fields are package-private so the AppConfig constructor can read them directly. Each
     * setter-style method stores one value and returns the same builder for chaining.
     */
    public static final class AppConfigBuilder {
        Context context;
        String ver;
        String token;
        String app_key;
        String client_id;
        String app_api;
        String app_ver;
        String app_ver_id;
        String company_code;
        String app_id;
        int app_type;
        String package_name;

        /**
         * The context given here is the only one the constructor uses for its device queries.
         */
        public AppConfigBuilder(Context context) {
            this.context = context;
        }

        public AppConfigBuilder app_key(String val) {
            app_key = val;
            return this;
        }

        public AppConfigBuilder token(String val) {
            token = val;
            return this;
        }

        public AppConfigBuilder client_id(String val) {
            client_id = val;
            return this;
        }

        public AppConfigBuilder app_api(String val) {
            app_api = val;
            return this;
        }

        public AppConfigBuilder app_ver(String val) {
            app_ver = val;
            return this;
        }

        public AppConfigBuilder app_ver_id(String val) {
            app_ver_id = val;
            return this;
        }

        public AppConfigBuilder company_code(String val) {
            company_code = val;
            return this;
        }

        public AppConfigBuilder app_id(String val) {
            app_id = val;
            return this;
        }

        public AppConfigBuilder app_type(int val) {
            app_type = val;
            return this;
        }

        public AppConfigBuilder package_name(String val) {
            package_name = val;
            return this;
        }

        public AppConfigBuilder ver(String val) {
            ver = val;
            return this;
        }

        /**
         * Each call creates a new AppConfig and runs the device queries again. The builder can be
         * reused, and later changes to it do not affect configs already built.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
