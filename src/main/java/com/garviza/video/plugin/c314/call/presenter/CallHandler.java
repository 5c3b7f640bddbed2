package com.garviza.video.plugin.c314.call.presenter;

import android.content.Context;

public interface CallHandler {

    /**
     * Tells the view of a video call from the device that was missed.
     */
    void checkCall(String deviceId);

    /**
     * Whether the missed-call dialog of this kind is still to be shown for the device (converted
     * id); it shows once.
     */
    boolean shouldShowVoipCallDialog(Context context, int voipCallMode, String deviceId);
}
