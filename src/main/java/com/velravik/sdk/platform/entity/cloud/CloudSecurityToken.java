package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

/**
 * Signed access to the recordings of a channel around a time: a file's address is
 * url_prefix + name + url_suffix + sign.
 */
public class CloudSecurityToken {

    List<SignInfo> sign_info;
    String url_prefix;
    String url_suffix;

    public List<SignInfo> getSign_info() {
        return sign_info;
    }

    public String getUrl_prefix() {
        return url_prefix;
    }

    public String getUrl_suffix() {
        return url_suffix;
    }
}
