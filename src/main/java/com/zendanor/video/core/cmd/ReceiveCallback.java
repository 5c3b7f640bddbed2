/*
 * Receives extended data from the SDK dispatcher on behalf of the manager it was built with, and
 * hands a packet to that manager's parser only when the manager accepts it as a response.
 */
package com.zendanor.video.core.cmd;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

class ReceiveCallback implements OnExtendDataCallback {

    final JsonCmdManager manager;

    ReceiveCallback(JsonCmdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
        Logger.d("JsonCmdManager", "registerCallback onReceive data = " + data.length);

        // isValidResponse reads byte 5, so a packet is expected to hold at least six bytes.
        if (manager.isValidResponse(deviceId, data))
            manager.parseResponse(data);
    }
}
