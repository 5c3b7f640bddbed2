/*
 * Error handler for the HMS-code chain. A failure from the token, device-id or message step ends
 * there with nothing logged.
 */
package com.zendanor.video.remote;

import rx.functions.Action1;

class DevMsgSubscriberErrorAction implements Action1<Throwable> {
  final HmsCodeCallback subscriberOwner;

  DevMsgSubscriberErrorAction(HmsCodeCallback hmsCodeCallback) {
    this.subscriberOwner = hmsCodeCallback;
  }

  @Override
  public void call(Throwable throwable) {}
}
