/*
 * Applies the correct-id lookup to the task's device list, then moves the chain on to fetching
 * plug device info. The objects in the list are changed in place, so later steps, including the
 * delete and the device id that reportStatus sends, see the corrected ids.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.utils.LogUtil;

import java.util.Map;

import rx.functions.Action1;

class HiLinkCorrectIdSuccessAction implements Action1<GetHilinkCorrectDeviceIdResult> {
    private static final String TAG = "RemoteDeleteDeviceTask";
    final RemoteDeleteDeviceTask task;

    HiLinkCorrectIdSuccessAction(RemoteDeleteDeviceTask task) {
        this.task = task;
    }


    @Override
    public void call(GetHilinkCorrectDeviceIdResult result) {
        Map<String, String> hms2plat = result.response;

        for (PlugDevInfo plugDevInfo : task.deviceInfoList) {
            String correct = hms2plat.get(plugDevInfo.device_id);
            String status = "getHiLinkCorrectId, dev=" + LogUtil.fuzzy(plugDevInfo.device_id) + ", correct=" + LogUtil.fuzzy(correct);
            task.logStatus(status);
            Logger.i(TAG, status);
            // Ids with no mapping keep their old value: for devices A and B with the response {A:
            // A2}, the list becomes A2, B.
            if (correct != null) {
                plugDevInfo.setDevice_id(correct);
            }
        }
        task.logStatus("getHiLinkCorrectId, success");
        Logger.i(TAG, "getHiLinkCorrectId, success");
        task.fetchPlugDeviceInfo();
    }
}
