package com.zendanor.video.core.cmd;

import com.garviza.foundation.log.Logger;

import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

/**
 * Runs once, 15000 ms after the send succeeded. If a callback for the transId is still pending,
 * its entry is removed and it gets a TimeoutException. If a response already removed it, only the
 * log runs.
 */
class TimeoutTask extends TimerTask {

    final  SendStartCallback sender;

    TimeoutTask(SendStartCallback sender){
        this.sender = sender;
    }

    @Override
    public void run() {
        JsonCmdManager.ResponseCallback cb = this.sender.manager.removePendingRequest(this.sender.jsonCmd.transId);
        if(cb != null){
            cb.onError(this.sender.jsonCmd.transId, new TimeoutException("timeout executing task after 15000"));
        }

        Logger.d("JsonCmdManager", "sendRequest, timer task for=" + this.sender.jsonCmd.transId);
    }
}
