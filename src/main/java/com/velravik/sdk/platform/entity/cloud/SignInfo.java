package com.velravik.sdk.platform.entity.cloud;

/**
 * The signature of one cloud file: its name, the signature that opens it, and whether signing
 * succeeded (ret_code 0).
 */
public class SignInfo {

    int ret_code;
    String name;
    String sign;

    public int getRet_code() {
        return ret_code;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }
}
