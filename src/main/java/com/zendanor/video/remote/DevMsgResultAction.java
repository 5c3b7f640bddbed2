/*
 * Consumes a device-message result. It logs the result and, when it carries a message list, passes
 * it with the stored context to the service's handleDevMsgResult.
 */
package com.zendanor.video.remote;

import android.content.Context;

import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class DevMsgResultAction implements Action1<GetDevMsgByMsgIdResult> {
  final RemoteControlService service;
  final Context context;

  DevMsgResultAction(RemoteControlService service, Context context) {
    this.service = service;
    this.context = context;
  }

  @Override
  public void call(GetDevMsgByMsgIdResult getDevMsgByMsgIdResult) {
    LogUtil.e("plugin-push", "getDevMsgByMsgIdResult:" + getDevMsgByMsgIdResult);
    // A null message list ends the flow here without notifying the service.
    if (getDevMsgByMsgIdResult.getMsgs() != null) {
      service.handleDevMsgResult(context, getDevMsgByMsgIdResult);
    }
  }
}
