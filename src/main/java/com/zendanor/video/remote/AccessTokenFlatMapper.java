/*
 * Second stage of the chain that HmsCodeCallback starts. After an access token arrives, it stores
 * the host context and the third-party cloud token on the application singleton. It then asks for
 * the corrected device id of the task's devices and flat-maps that result into
 * HilinkDeviceIdFlatMapper.
 */
package com.zendanor.video.remote;

import app.AnalyticsLogCache;
import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;

import rx.Observable;
import rx.functions.Func1;

class AccessTokenFlatMapper implements Func1<ProduceAccessTokenResult,Observable<GetDevMsgByMsgIdResult>>{
  final HmsCodeCallback hmsOwner;

  AccessTokenFlatMapper(HmsCodeCallback hmsCodeCallback) {
    this.hmsOwner = hmsCodeCallback;
  }

  @Override
  public Observable<GetDevMsgByMsgIdResult> call(ProduceAccessTokenResult produceAccessTokenResult) {
    VelravikApplication.getInstance().setHostContext(hmsOwner.bindOwner.bindTask.service.hostContext);
    // The token must be set before the device-id request below is issued.
    VelravikApplication.getInstance().setTrdCloudToken(produceAccessTokenResult.getTrd_cloud_token());
    AnalyticsLogCache.getInstance();
    return PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(1035, hmsOwner.bindOwner.bindTask.devices).flatMap(new HilinkDeviceIdFlatMapper(this));
  }
}
