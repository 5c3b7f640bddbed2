/*
 * Starts the voice call screen for a device. The constructor fixes the access id, the uuid and a
 * display name; run binds the smart-home service with the access id, after which VoipBindCallback
 * opens the call activity. The KEY_ constants are the intent extra names that the callback fills.
 */
package com.zendanor.video.remote.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

/**
 * Start voice call.
 *
 */
public class StartVoipCallTask implements Runnable {
    private static final String TAG = "StartVoipCallTask";

    public static final String KEY_FORCE_JUMP = "isForceJump";
    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_ACCESS_ID = "access_id";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_ACCOUNT_TYPE = "accountType";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_DEVICE_NAME = "deviceName";

    /**
     * VoipBindCallback reads these three fields when it builds the call intent.
     */
    String accessId;
    String uuid;
    String deviceName;

    AnalyticsLogCache logCache;

    public StartVoipCallTask(@NonNull String accessId,
                             @NonNull String uuid,
                             @Nullable String deviceName) {
        this.accessId = accessId;
        this.uuid = uuid;
        if (deviceName != null) {
            this.deviceName = deviceName;
        } else {
            Logger.e(TAG, "deviceName == null, use default name");
            // A null name falls back to the product_name string resource.
            this.deviceName = getAppContext().getString(R.string.product_name);
        }
    }

    @Override
    public void run() {
        // logCache must be assigned before bindService, because VoipBindCallback writes to it in
        // both outcomes.
        logCache = AnalyticsLogCache.getInstance();
        Logger.e(TAG, "run, starting call activity");
        // Binding is asynchronous: run returns before the call screen opens, and nothing is
        // started if the binding fails.
        SmarthomeManager2.getInstance(accessId).bindService(getAppContext(),
                "com.garviza.video.plugin",
                new VoipBindCallback(this));
    }

    /**
     * The constructor calls this when deviceName is null, so VelravikApplication must be available
     * before such a task is built.
     */
    final Context getAppContext() {
        return VelravikApplication.getInstance().getApplicationContext();
    }
}
