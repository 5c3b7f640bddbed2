/*
 * Handles the result of the bindService request that BindServiceTask makes. A failure is only
 * logged. On success it asks the smart-home manager for an HMS code under the plugin's app id and
 * hands it to HmsCodeCallback, which reaches the task's service, context and devices back through
 * this object.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class BindServiceCallback implements ICallback {
  final BindServiceTask bindTask;

  BindServiceCallback(BindServiceTask bindTask) {
    this.bindTask = bindTask;
  }

  @Override
  public void onFailure(int resultCode, String message, String response) {
    LogUtil.e("plugin-push", " toMessage bindService failure");
    LogUtil.s("plugin-push", " toMessage bindService failure" + resultCode + message + response);
  }

  @Override
  public void onSuccess(int resultCode, String message, String response) {
    SmarthomeManager2.getInstance(bindTask.service.hostContext).
        getHmsCode(new HmsCodeCallback(this), VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
  }
}
