package com.zendanor.video.remote;

import android.os.RemoteException;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * HMS code callback of the pre-auth flow. The host has authorised the plug-in once it hands out a
 * code; the code itself is not kept. The outcome goes back to the host that asked.
 */
class PreAuthHmsCodeCallback implements ICallback {
  final PreAuthBindCallback bindOwner;

  PreAuthHmsCodeCallback(PreAuthBindCallback preAuthBindCallback) {
    this.bindOwner = preAuthBindCallback;
  }

  @Override
  public void onFailure(int resultCode, String message, String response) {
    LogUtil.e("plugin-push", " preAuth gethmscode failure" + resultCode + message);
    try {
      bindOwner.bindTask.service.preAuthCallback.onFailure(resultCode, "pre auth failed", message);
    } catch (RemoteException e) {
      LogUtil.s(RemoteControlService.TAG, "preAuth, failed, callback remote ex=" + e.getMessage());
    }
  }

  @Override
  public void onSuccess(int resultCode, String message, String response) {
    LogUtil.s("plugin-push", " preAuth gethmscode success");
    try {
      bindOwner.bindTask.service.preAuthCallback.onSuccess(resultCode, "pre auth success", "");
    } catch (RemoteException e) {
      LogUtil.s(RemoteControlService.TAG, "preAuth, success, callback remote ex=" + e.getMessage());
    }
  }
}
