/*
 * Error handler for a device-message request. It ignores the throwable, so a failed lookup ends
 * the flow silently.
 */
package com.zendanor.video.remote;

import rx.functions.Action1;

class DevMsgErrorAction implements Action1<Throwable> {
  final RemoteControlService service;

  DevMsgErrorAction(RemoteControlService service) {
    this.service = service;
  }

  @Override
  public void call(Throwable throwable) {}

}
