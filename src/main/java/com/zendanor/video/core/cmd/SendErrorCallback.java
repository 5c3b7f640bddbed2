/*
 * Handles a JsonCmd whose packet failed to send. It logs the throwable, drops the command's
 * pending entry in JsonCmdManager by transId, then reports the error with that transId to the
 * caller's ResponseCallback.
 */
package com.zendanor.video.core.cmd;

import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

/**
 * The packet could not be sent: the pending callback is dropped and told.
 */
class SendErrorCallback implements Action1<Throwable> {
    final JsonCmdManager manager;
    final JsonCmdManager.ResponseCallback callback;
    final JsonCmd jsonCmd;

    SendErrorCallback(JsonCmdManager manager, JsonCmdManager.ResponseCallback callback, JsonCmd jsonCmd) {
        this.manager = manager;
        this.callback = callback;
        this.jsonCmd = jsonCmd;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e("JsonCmdManager", "sendRequest, send failed", throwable);
        // The entry is removed before the callback runs, so the callback sees the request already
        // gone from the manager's pending set.
        manager.removePendingRequest(jsonCmd.transId);
        callback.onError(jsonCmd.transId, throwable);
    }
}
