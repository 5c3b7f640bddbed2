/*
 * Handles a failed correct-id lookup for PluginExitCheckTask by only logging it; the plugin is not
 * told to exit and nothing is retried.
 */
package com.zendanor.video.remote.task;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CorrectIdErrorAction implements Action1<Throwable> {
    private static final String TAG = "NotifyPluginExitTask";
    final PluginExitCheckTask task;

    CorrectIdErrorAction(PluginExitCheckTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e(TAG, "getHilinkCorrectDeviceId, e=" + LogUtil.codeOf(throwable));
    }
}
