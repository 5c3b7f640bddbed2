/*
 * Runs once the SDK reports that a JSON command went out, and starts that command's timeout on the
 * manager's shared Timer; the TimeoutTask later reads the manager and command back from this
 * object.
 */
package com.zendanor.video.core.cmd;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class SendStartCallback implements Action1<BaseCmdResponse> {


    final JsonCmdManager manager;
    final JsonCmd jsonCmd;

    SendStartCallback(JsonCmdManager manager, JsonCmd jsonCmd) {
        this.manager = manager;
        this.jsonCmd = jsonCmd;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {

        Logger.d("JsonCmdManager", "sendRequest, data send, start timer");

        // Schedules one task per sent command. If unregister has already cancelled the timer,
        // schedule throws IllegalStateException.
        this.manager.timer.schedule(new TimeoutTask(this), JsonCmdManager.TIMEOUT_MS);
    }
}
