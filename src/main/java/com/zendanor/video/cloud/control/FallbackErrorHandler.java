/*
 * The error action for fetching the play info once every fallback has failed. It logs the
 * throwable's code, and it notifies only when notify is set and a callback exists. The
 * notification reports a failed player state along with the manager's recordPlayback.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/**
 * Every fallback of the play info failed: with notify, the callback hears the platform's code, or
 * -2.
 */
class FallbackErrorHandler implements Action1<Throwable> {
    final CloudSdControlManager manager;
    final boolean notify;

    FallbackErrorHandler(CloudSdControlManager manager, boolean notify) {
        this.manager = manager;
        this.notify = notify;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("CloudSDControlManager", "getCloudRecordPlayInfo, fallback error, throwable=" + LogUtil.codeOf(throwable));
        if (notify && manager.callback != null) {
            // A platform error keeps its own code, and any other throwable is reported as -2.
            int code = throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getPlatformErrorCode() : -2;
            // recordPlayback is read from the manager when the error arrives, not when the request
            // was made.
            manager.callback.onPlayerState(true, code, manager.recordPlayback);
        }
    }
}
