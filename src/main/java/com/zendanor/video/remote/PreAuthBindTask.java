package com.zendanor.video.remote;

import android.content.Context;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

/**
 * Runnable that starts the pre-auth flow by binding to the "com.garviza.video.plugin" service.
 */
class PreAuthBindTask implements Runnable {
  final RemoteControlService service;
  final Context context;

  PreAuthBindTask(RemoteControlService service, Context context) {
    this.service = service;
    this.context = context;
  }

  @Override
  public void run() {
    // The manager is built from service.hostContext, but the bind itself uses this task's context.
    SmarthomeManager2.getInstance(service.hostContext).bindService(context, "com.garviza.video.plugin", new PreAuthBindCallback(this));
  }
}
