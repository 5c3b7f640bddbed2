/*
 * Turns a failure in the play-info chain into an onPlayerState call that carries the manager's
 * current recordPlayback. The code is -1 for a RecordSignException, which SignVerifier raises for
 * missing or failed sign info, and -2 for anything else. Nothing happens when the manager has no
 * callback.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class PlayInfoErrorHandler implements Action1<Throwable> {
    final CloudSdControlManager manager;

    PlayInfoErrorHandler(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        if (manager.callback != null) {
            if (throwable instanceof RecordSignException) {
                Logger.e("CloudSDControlManager", "getCloudRecordPlayInfo, record sign null, throwable=" + LogUtil.codeOf(throwable));
                manager.callback.onPlayerState(true, -1, manager.recordPlayback);
            } else {
                if (throwable instanceof PlatformApiError) {
                    // A platform error code is only logged, and the callback still receives -2.
                    int errorCode = ((PlatformApiError) throwable).getPlatformErrorCode();
                    Logger.e("CloudSDControlManager", "getCloudRecordPlayInfo, record sign error, code=" + errorCode);
                } else {
                    Logger.e("CloudSDControlManager", "getCloudRecordPlayInfo, record sign error, throwable=" + LogUtil.codeOf(throwable));
                }
                manager.callback.onPlayerState(true, -2, manager.recordPlayback);
            }
        }
    }
}
