/*
 * Handles the result of the pre-auth bindService request from PreAuthBindTask, in the same way as
 * BindServiceCallback. Failures are written to both logs. On success it requests an HMS code with
 * the plugin app id and passes itself to a new PreAuthHmsCodeCallback.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class PreAuthBindCallback implements ICallback {
  final PreAuthBindTask bindTask;

  PreAuthBindCallback(PreAuthBindTask bindTask) {
    this.bindTask = bindTask;
  }

  @Override
  public void onFailure(int resultCode, String message, String response) {
    LogUtil.e("plugin-push", " preAuth bindService failure" + resultCode + message + response);
    LogUtil.s("plugin-push", " preAuth bindService failure" + resultCode + message + response);
  }

  @Override
  public void onSuccess(int resultCode, String message, String response) {
    SmarthomeManager2.getInstance(bindTask.service.hostContext).getHmsCode(new PreAuthHmsCodeCallback(this), VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
  }
}
