package com.velravik.sdk;

import com.velravik.sdk.device.OnDebugListener;
import com.velravik.sdk.utils.LogUtil;

/**
 * Registered only when log reporting is on; it writes device SDK debug text under tag
 * "Velravik-EUC".
 */
class DebugLogListener implements OnDebugListener {
    final VelravikImpl velravik;

    DebugLogListener(VelravikImpl velravik) {
        this.velravik = velravik;
    }

    @Override
    public void onDebug(String text) {
        LogUtil.d("Velravik-EUC", text);
    }
}
