/*
 * Checks whether any device in the exit check maps to the device the plugin currently shows, and
 * if so tells the plugin's exit listener. The response maps each requested id to its corrected id.
 */
package com.zendanor.video.remote.task;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.garviza.foundation.masking.StringMasker;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;

import java.util.HashMap;

import rx.functions.Action1;

class CorrectIdInUseAction implements Action1<GetHilinkCorrectDeviceIdResult> {
    private static final String TAG = "NotifyPluginExitTask";
    final PluginExitCheckTask task;

    CorrectIdInUseAction(PluginExitCheckTask task) {
        this.task = task;
    }

    @Override
    public void call(GetHilinkCorrectDeviceIdResult getHilinkCorrectDeviceIdResult) {
        HashMap<String, String> response = getHilinkCorrectDeviceIdResult.response;
        // With no map there is nothing to compare, so the plugin stays open.
        if (response == null || response.isEmpty()) {
            return;
        }
        for (int i = 0; i < task.deviceIds.size(); i++) {
            String id = getHilinkCorrectDeviceIdResult.response.get(task.deviceIds.get(i));
            if (id != null) {
                // The corrected id is compared, not the requested one: a request for A mapped to B
                // exits only when B is the current device. If several ids match, onPluginExit runs
                // once per match.
                if (id.equals(VelravikApplication.getInstance().getCurrentDeviceId())) {
                    Logger.e(TAG, "getHilinkCorrectDeviceId, plugin is in use, dev=" + StringMasker.mask(id));
                    // plugin in use
                    if (VelravikApplication.getInstance().getPluginExitListener() != null) {
                        VelravikApplication.getInstance().getPluginExitListener().onPluginExit();
                    }
                }
            }
        }
    }
}
