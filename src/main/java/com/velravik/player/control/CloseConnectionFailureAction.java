/*
 * Error callback for a close-connection command: it only writes an error log entry tagged with the
 * controller's TAG, using LogUtil.codeOf to render the throwable.
 */
package com.velravik.player.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CloseConnectionFailureAction implements Action1<Throwable> {

    final VideoController controller;

    CloseConnectionFailureAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e(VideoController.TAG, "closeConnection, failed, e=" + LogUtil.codeOf(throwable));
    }
}
