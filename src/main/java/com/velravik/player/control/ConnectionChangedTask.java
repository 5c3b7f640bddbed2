/*
 * Runnable built by ConnectionStatusCallback and posted to the main looper; the device, playback
 * id and talk callback it needs come from that owner, while the device id and status reported by
 * the SDK are copied into its own fields.
 */
package com.velravik.player.control;

import com.garviza.foundation.log.Logger;
import app.AnalyticsLogCache;

/**
 * Logs a connection status change on the main thread and lets the controller handle it.
 */
class ConnectionChangedTask implements Runnable {

    final ConnectionStatusCallback owner;

    final String devId;

    final int connStatus;

    ConnectionChangedTask(ConnectionStatusCallback owner, String devId, int connStatus) {
        this.owner = owner;
        this.devId = devId;
        this.connStatus = connStatus;
    }

    @Override
    public void run() {
        Logger.i("connection", "connection onChanged");
        // The first entry names the device the owner was created for, taken from owner.device, not
        // the devId the SDK reported; the second entry records the reported pair.
        owner.controller.analyticsLog.addDeviceLog(AnalyticsLogCache.formatNow() + " : VideoController :" +
                " VideoController " + "startDanaIPCPlayer " + "" +
                "  " + "" + "startVideo " + " " + "" + "断连接要记录设备日志 " + "deviceId: " + " " +
                owner.device.getDeviceId() + "\n");
        owner.controller.analyticsLog.addDeviceLog(AnalyticsLogCache.formatNow() + " : VideoController :" +
                " VideoController " + "startDanaIPCPlayer " + "" +
                "  " + "" + "startVideo " + " " + "" + "connection callback: " + "devId = "
                + devId + ";connStatus = " + connStatus + "\n");
        owner.controller.analyticsLog.addDeviceLog("&&&&&&" + "\n");
        owner.controller.onConnectionChanged(owner.uniqueId, owner.device, owner.callback);
    }
}
