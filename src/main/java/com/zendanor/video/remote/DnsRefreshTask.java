/*
 * Runnable that shows a fixed toast through ToastHelper. Any exception from showing it is
 * swallowed, and run does not use the delete context it holds.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.zendanor.video.util.ToastHelper;

class DnsRefreshTask implements Runnable {
  final RemoteControlService.DeleteDeviceContext deleteContext;

  DnsRefreshTask(RemoteControlService.DeleteDeviceContext deleteDeviceContext) {
    this.deleteContext = deleteDeviceContext;
  }

  @Override
  public void run() {
    try {
      ToastHelper.show(VelravikApplication.getInstance().getApplicationContext(), "开始刷新DNS为认证云环境");
    } catch (Exception e) {
    }

  }
}
