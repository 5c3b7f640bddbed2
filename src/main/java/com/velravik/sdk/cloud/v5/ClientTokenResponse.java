package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * The client token that the order page signs its payment with.
 */
public class ClientTokenResponse extends BaseResponse {

    String client_token;

    public String getClientToken() {
        return client_token;
    }
}
