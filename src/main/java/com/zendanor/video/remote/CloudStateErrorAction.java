/*
 * Error handler for the cloud-state lookup. It logs a fixed message and drops the throwable, so no
 * push message is built or shown on failure.
 */
package com.zendanor.video.remote;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CloudStateErrorAction implements Action1<Throwable> {
  final RemoteControlService service;

  CloudStateErrorAction(RemoteControlService service) {
    this.service = service;
  }

  @Override
  public void call(Throwable throwable) {
    LogUtil.e("plugin-push", "erro getCloudStateResult :");
  }
}
