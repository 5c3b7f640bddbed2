/*
 * Defines the app and device fields shared by every uploaded event; VideoEventBean extends it, so
 * these fields are serialized next to the event's own. All seventeen fields are private and have
 * only setters, so neither subclasses nor other code can read a value back once it is set; the
 * values leave through reflection, as a serializer such as Gson uses.
 */
package com.velravik.libanalytics.http.bean.base;

/**
 * The fields every event carries, copied from AppConfig by EventDecorator.
 */
public class AppEventBean {
    /**
     * Under reflective serialization the field names double as JSON keys, so renaming one changes
     * what the collector receives.
     */
    private String company_code;
    private String app_id;
    private int app_type;
    private String app_ver;
    private String ver;
    private String app_ver_id;
    private String package_name;
    private String net_operator;
    private String net_type;
    /**
     * A plain int has no empty state, so once serialized a field that was never set cannot be told
     * apart from a real 0; the same holds for app_type, terminal_os_type and terminal_os_bit.
     */
    private int signal_intensity;
    private String terminal_band;
    private String terminal_model;
    private int terminal_os_type;
    private int terminal_os_bit;
    private String terminal_os_ver;
    private String terminal_ip;
    private String terminal_id;

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setApp_ver_id(String app_ver_id) {
        this.app_ver_id = app_ver_id;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setNet_operator(String net_operator) {
        this.net_operator = net_operator;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public void setSignal_intensity(int signal_intensity) {
        this.signal_intensity = signal_intensity;
    }

    public void setTerminal_band(String terminal_band) {
        this.terminal_band = terminal_band;
    }

    public void setTerminal_model(String terminal_model) {
        this.terminal_model = terminal_model;
    }

    public void setTerminal_os_type(int terminal_os_type) {
        this.terminal_os_type = terminal_os_type;
    }

    public void setTerminal_os_bit(int terminal_os_bit) {
        this.terminal_os_bit = terminal_os_bit;
    }

    public void setTerminal_os_ver(String terminal_os_ver) {
        this.terminal_os_ver = terminal_os_ver;
    }

    public void setTerminal_ip(String terminal_ip) {
        this.terminal_ip = terminal_ip;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }
}
