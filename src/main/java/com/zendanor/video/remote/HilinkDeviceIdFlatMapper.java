/*
 * Third stage of the HMS-code chain. It swaps the service's deviceId for its entry in the
 * corrected-id map and requests the device message for that id and the service's msgId. Unlike
 * DeviceIdToDevMsgMapper, it leaves isOtherDevice unchanged.
 */
package com.zendanor.video.remote;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.service.v5.MessageService;

import rx.Observable;
import rx.functions.Func1;

class HilinkDeviceIdFlatMapper implements Func1<GetHilinkCorrectDeviceIdResult,Observable<GetDevMsgByMsgIdResult>>{
  final AccessTokenFlatMapper tokenOwner;

  HilinkDeviceIdFlatMapper(AccessTokenFlatMapper accessTokenFlatMapper) {
    this.tokenOwner = accessTokenFlatMapper;
  }

  @Override
  public Observable<GetDevMsgByMsgIdResult> call(GetHilinkCorrectDeviceIdResult getHilinkCorrectDeviceIdResult) {
    if (getHilinkCorrectDeviceIdResult.response == null || getHilinkCorrectDeviceIdResult.response.isEmpty()) {
      return Observable.error(new NullPointerException());
    }
    // The old id is the lookup key, so a missing entry leaves deviceId null for the request below.
    tokenOwner.hmsOwner.bindOwner.bindTask.service.deviceId = getHilinkCorrectDeviceIdResult.response.get(tokenOwner.hmsOwner.bindOwner.bindTask.service.deviceId);
    return MessageService.getService().getDevMsgByMsgId(71, tokenOwner.hmsOwner.bindOwner.bindTask.service.deviceId, tokenOwner.hmsOwner.bindOwner.bindTask.service.msgId);
  }
}
