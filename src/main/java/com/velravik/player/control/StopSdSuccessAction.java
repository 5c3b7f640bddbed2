/*
 * Success callback for the sd stop command; it ignores the response and only writes an info log
 * line, with no listener notification.
 */
package com.velravik.player.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class StopSdSuccessAction implements Action1<BaseCmdResponse> {

    final VideoController controller;

    StopSdSuccessAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(BaseCmdResponse response) {
        Logger.i(VideoController.TAG, "stopSdPlayer, send stop cmd success");
    }
}
