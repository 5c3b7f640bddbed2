/*
 * Error callback for the sd stop command: it only logs the error under the controller's TAG using
 * LogUtil.codeOf, leaving player and listener state untouched.
 */
package com.velravik.player.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class StopSdFailureAction implements Action1<Throwable> {

    final VideoController controller;

    StopSdFailureAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e(VideoController.TAG,
                "stopSdPlayer, send stop cmd failed, err=" + LogUtil.codeOf(throwable));
    }
}
