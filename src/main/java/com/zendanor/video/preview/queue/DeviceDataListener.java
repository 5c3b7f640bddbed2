/*
 * Receives extend-channel data from the device SDK and treats each accepted message as the reply
 * to DeviceApiClient's current request.
 */
package com.zendanor.video.preview.queue;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.util.ByteUtil;

class DeviceDataListener implements OnExtendDataCallback {
    final DeviceApiClient client;

    DeviceDataListener(DeviceApiClient client) {
        this.client = client;
    }

    @Override
    public void onRecieve(String deviceId, MsgType msgType, byte[] bytes) {
        Logger.debug("DeviceApiClient", "cmdDataCallback receive deviceId=" + deviceId + ",type=" + msgType);
        // Data is dropped unless it comes from the client's current device, whose id must be
        // non-null, and has type dana_data.
        if (client.currentDevice == null || (client.currentDevice.getDeviceId() == null
                || !client.currentDevice.getDeviceId().equals(deviceId))
                || msgType != MsgType.dana_data) {
            Logger.info("DeviceApiClient", "cmdDataCallback onRecieve " +
                    "unexpected data from deviceId=" + deviceId + ",type=" + msgType);
            return;
        }
        // A reply is matched to getCurrentRequest, not by any timestamp in the data. Data that
        // arrives while no request is current is only logged.
        if (client.getCurrentRequest() != null) {
            client.onRequestSuccess(client.getCurrentRequest(), bytes);
        } else {
            Logger.warn("DeviceApiClient", "cmdDataCallback no request post but received a response=" +
                    deviceId);
            Logger.debug("DeviceApiClient", "cmdDataCallback receive data=" +
                    ByteUtil.bytesToString(bytes));
        }
    }
}
