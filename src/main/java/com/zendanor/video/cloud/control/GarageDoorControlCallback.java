/*
 * Logs, under the GarageDoorController tag, whether the door is open once a door command's result
 * arrives; it is used as the success action of an RxJava subscription.
 */
package com.zendanor.video.cloud.control;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.iotdevice.ControlGarageDoorResult;

import rx.functions.Action1;

/**
 * The door's state after the command is logged.
 */
class GarageDoorControlCallback implements Action1<ControlGarageDoorResult> {
    final GarageDoorController owner;

    GarageDoorControlCallback(GarageDoorController owner) {
        this.owner = owner;
    }

    @Override
    public void call(ControlGarageDoorResult result) {
        // Each delivered result gives exactly one log line.
        Logger.info("GarageDoorController", "door open: " + result.isOpen());
    }
}
