/*
 * Turns an SD-card playback connection status change into a disconnect. Every callback, whatever
 * its connStatus, posts SdDisconnectTask to the main looper, and that task reads the stream,
 * controller, listener and device held here.
 */
package com.velravik.player.control;

import android.os.Handler;
import android.os.Looper;

import app.device.base.player.callback.TalkCallback;
import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.platform.entity.device.Device;

 class ConnectionStatusListener implements OnConnectionStatusCallback {
    final UniqueId stream;
    final VideoController controller;
    final TalkCallback listener;
    final Device device;

    ConnectionStatusListener(VideoController controller, UniqueId stream, TalkCallback listener, Device device) {
        this.controller = controller;
        this.stream = stream;
        this.listener = listener;
        this.device = device;
    }

    @Override
    public int onChanged(String deviceId, int connStatus) {
        Logger.d("connection", "startSdPlayer connection callback: ;connStatus = " + connStatus);
        new Handler(Looper.getMainLooper()).post(new SdDisconnectTask(this));
        // Returns -1 right after scheduling; the teardown itself runs later on the main thread.
        return -1;
    }

}
