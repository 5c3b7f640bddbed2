package com.garviza.video.plugin.c314.call.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.garviza.foundation.device.DeviceIdConverter;
import com.garviza.video.plugin.c314.call.view.CallViewListener;
import com.zendanor.video.base.context.BaseApplication;

/**
 * Missed calls are marks in the preference file "voip_missed_call": the converted device id with
 * the call's mode, left by the call screen when a call goes unanswered. A mark is reported once.
 */
public class CallHandlerImpl implements CallHandler {
    static final String MISSED_CALLS = "voip_missed_call";
    private final CallViewListener view;

    public CallHandlerImpl(CallViewListener view) {
        this.view = view;
    }

    @Override
    public void checkCall(String deviceId) {
        SharedPreferences missed = BaseApplication.context.getSharedPreferences(MISSED_CALLS, Context.MODE_PRIVATE);
        String key = DeviceIdConverter.convert(deviceId);
        if (missed.contains(key)) {
            int mode = missed.getInt(key, 0);
            missed.edit().remove(key).apply();
            view.showVoipCallDialog(mode);
        }
    }

    @Override
    public boolean shouldShowVoipCallDialog(Context context, int voipCallMode, String deviceId) {
        SharedPreferences shown = context.getSharedPreferences("voip_call_dialog", Context.MODE_PRIVATE);
        String key = deviceId + "_" + voipCallMode;
        if (shown.getBoolean(key, false)) {
            return false;
        }
        shown.edit().putBoolean(key, true).apply();
        return true;
    }
}
