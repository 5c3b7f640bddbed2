/*
 * Receives the HMS code from the smart-home manager and starts the Rx chain. The code is used to
 * produce an access token. AccessTokenFlatMapper and HilinkDeviceIdFlatMapper then resolve the
 * device id and fetch the device message, ending in DevMsgSubscriber or
 * DevMsgSubscriberErrorAction. Each stage reaches the service through the bindOwner link, so all
 * stages share the service's deviceId and msgId.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsCodeCallback implements ICallback {
  final BindServiceCallback bindOwner;

  HmsCodeCallback(BindServiceCallback bindServiceCallback) {
    this.bindOwner = bindServiceCallback;
  }

  @Override
  public void onFailure(int resultCode, String message, String response) {
    // A failed HMS-code request is only logged, and no token is requested.
    LogUtil.e("plugin-push", "gethmscode failure");
    LogUtil.s("plugin-push", " toMessage gethmscode failure" + resultCode + message + response);
  }

  @Override
  public void onSuccess(int resultCode, String hmsCode, String response) {
    LogUtil.e("plugin-push", "gethmscode success toMessage  s1: " + response);
    LogUtil.s("plugin-push", "gethmscode success toMessage");
    LogUtil.e("plugin-push", "gethmscode success  toMessage s: " + hmsCode);
    // The HMS code is sent as the authorization code. The device id passed here is the service's id
    // before HilinkDeviceIdFlatMapper replaces it.
    AccountService.getService().produceAccessToken(1006, AccountType.HUAWEI, hmsCode, 0, 0, VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(),
        "", "", bindOwner.bindTask.service.deviceId, "1.0.9.8",
        "100098", ThirdMode.CODE.getType())
        .flatMap(new AccessTokenFlatMapper(this))
        .subscribe(new DevMsgSubscriber(this), new DevMsgSubscriberErrorAction(this));
  }
}
