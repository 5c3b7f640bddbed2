package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Whether the order page may offer automatic renewal.
 */
public class AutoPaySupportResult extends BaseResponse {

    boolean support;

    public boolean support() {
        return support;
    }
}
