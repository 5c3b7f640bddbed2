package com.velravik.sdk.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velravik.sdk.device.bean.EucAppConf;
import com.velravik.sdk.utils.LogUtil;

/**
 * The SDK's configuration: the connection policy that the DNS look-up delivers.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Install needs a context to work in.
     */
    public void init(Context context) throws ConfigException {
        if (context == null) {
            throw new ConfigException("no context");
        }
    }

    /**
     * The policy is a JSON object of named settings; null when it is missing or not JSON.
     */
    public EucAppConf parseEucAppConf(String policy) {
        if (policy == null) {
            return null;
        }
        try {
            return new Gson().fromJson(policy, EucAppConf.class);
        } catch (JsonParseException e) {
            LogUtil.e("ConfigManager", "bad euc app conf: " + e.getMessage());
            return null;
        }
    }
}
