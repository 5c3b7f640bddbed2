/*
 * Runnable that opens the device-message flow by binding to the "com.garviza.video.plugin" service
 * through the host's smart-home manager. The later callbacks in the chain read back the service,
 * context and device list it holds.
 */
package com.zendanor.video.remote;

import android.content.Context;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.List;

class BindServiceTask implements Runnable {
  final RemoteControlService service;
  final Context context;
  final List devices;

  BindServiceTask(RemoteControlService service, Context context, List devices) {
    this.service = service;
    this.context = context;
    this.devices = devices;
  }

  @Override
  public void run() {
    SmarthomeManager2.getInstance(service.hostContext).bindService(context, "com.garviza.video.plugin", new BindServiceCallback(this));
  }
}
