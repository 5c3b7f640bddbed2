/*
 * SDK-facing connection listener for one playback start: it holds the controller, device, playback
 * id and talk callback so that a change can later be handed back to the controller together with
 * them.
 */
package com.velravik.player.control;

import android.os.Handler;
import android.os.Looper;

import app.AnalyticsLogCache;
import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.platform.entity.device.Device;

import app.device.base.player.callback.TalkCallback;

/**
 * Forwards connection status changes to the main thread.
 */
class ConnectionStatusCallback implements OnConnectionStatusCallback {

    final VideoController controller;
    final Device device;
    final UniqueId uniqueId;
    final TalkCallback callback;

    ConnectionStatusCallback(VideoController controller, Device device, UniqueId uniqueId,
                             TalkCallback callback) {
        this.controller = controller;
        this.device = device;
        this.uniqueId = uniqueId;
        this.callback = callback;
    }

    @Override
    public int onChanged(String devId, int connStatus) {
        controller.analyticsLog.addDeviceLog(AnalyticsLogCache.formatNow() + " : VideoController :" +
                " VideoController " + "startDanaIPCPlayer " + "" +
                "" + "connection callback ;connStatus = " + connStatus + "\n");
        Logger.e(VideoController.TAG,
                "startDanaIPCPlayer, conn on changed, s=" + connStatus);
        // Whatever thread calls onChanged, the controller is reached only through a
        // ConnectionChangedTask posted to the main looper, so it runs later and on the main
        // thread; the logging above happens at once on the caller's thread.
        new Handler(Looper.getMainLooper()).post(
                new ConnectionChangedTask(this, devId, connStatus));
        return -1;
    }
}
