package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

/**
 * Signed access to the recordings of a channel around a time.
 */
public class CloudSecurityToken {

    List<SignInfo> sign_info;

    public List<SignInfo> getSign_info() {
        return sign_info;
    }
}
