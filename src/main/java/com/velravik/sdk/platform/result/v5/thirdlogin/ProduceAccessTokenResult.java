package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * The platform session that a third-party login code buys: the account and its keys and tokens.
 */
public class ProduceAccessTokenResult extends BaseResponse {

    String access_key;
    String access_token;
    String secret_key;
    String trd_cloud_token;
    String user_id;
    String user_name;

    public String getAccess_key() {
        return access_key;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public String getTrd_cloud_token() {
        return trd_cloud_token;
    }

    public String getUserId() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }
}
