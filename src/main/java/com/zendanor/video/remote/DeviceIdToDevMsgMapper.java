/*
 * Maps a corrected-device-id result to a device-message request. It replaces the service's
 * deviceId with its entry in the returned map and sets isOtherDevice. It then requests the message
 * for that id and the service's msgId.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.utils.LogUtil;

import rx.Observable;
import rx.functions.Func1;

class DeviceIdToDevMsgMapper implements Func1<GetHilinkCorrectDeviceIdResult, Observable<GetDevMsgByMsgIdResult>> {
  final RemoteControlService service;

  DeviceIdToDevMsgMapper(RemoteControlService service) {
    this.service = service;
  }

  @Override
  public Observable<GetDevMsgByMsgIdResult> call(GetHilinkCorrectDeviceIdResult getHilinkCorrectDeviceIdResult) {
    // An absent or empty map fails the stream with a NullPointerException instead of issuing the
    // message request.
    if (getHilinkCorrectDeviceIdResult.response == null || getHilinkCorrectDeviceIdResult.response.isEmpty()) {
      return Observable.error(new NullPointerException());
    }
    // The old id is the lookup key. If it has no entry, deviceId becomes null, which sends
    // isOtherDevice to true below.
    service.deviceId = getHilinkCorrectDeviceIdResult.response.get(service.deviceId);
    LogUtil.e("plugin-push", "uuId : " + service.deviceId);
    // Flags whether the resolved device differs from the one the application currently holds
    if (VelravikApplication.getInstance().getCurrentDeviceId() != null && service.deviceId != null) {
      if (VelravikApplication.getInstance().getCurrentDeviceId().equals(service.deviceId)) {
        service.isOtherDevice = false;
      } else {
        service.isOtherDevice = true;
      }
    } else {
      service.isOtherDevice = true;
    }
    return MessageService.getService().getDevMsgByMsgId(71, service.deviceId, service.msgId);
  }
}
