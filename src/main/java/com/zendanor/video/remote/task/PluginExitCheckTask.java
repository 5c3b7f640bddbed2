/*
 * When the entry screen exists, checks whether any of the given devices resolves to the device the
 * plugin is showing, and closes the plugin through CorrectIdInUseAction if so. The lookup is
 * asynchronous, and run returns right after subscribing.
 */
package com.zendanor.video.remote.task;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.playback.SpecialVideoActivity;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.zendanor.video.util.ActivityUtil;

import java.util.List;

public class PluginExitCheckTask implements Runnable {
    private static final String TAG = "NotifyPluginExitTask";
    private static final int HILINK_REQUEST_TYPE = 1036;

    List<String> deviceIds;

    /**
     * The list is kept by reference; CorrectIdInUseAction reads it when the result arrives.
     */
    public PluginExitCheckTask(@NonNull List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    @Override
    public void run() {
        // 入口页面不存在，不要走这段逻辑
        if (!ActivityUtil.isActivityExist(SpecialVideoActivity.class)) {
            Logger.e(TAG, "entry activity not exist, ignore plugin check");
            return;
        }
        Logger.e(TAG, "isEntryActivityExist = true, size=" + deviceIds.size());
        PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(HILINK_REQUEST_TYPE, deviceIds).subscribe(new CorrectIdInUseAction(this), new CorrectIdErrorAction(this));
    }


}
